/*
 * Keeps only the root of the PayPal form. bind wraps the given view as it is, with no child
 * lookups that could fail.
 */
package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the PayPal form in activity_add_payment_method. */
public final class PaypalFormViewBinding implements ViewBinding {
    private final View rootView;

    private PaypalFormViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PaypalFormViewBinding bind(View rootView) {
        return new PaypalFormViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
