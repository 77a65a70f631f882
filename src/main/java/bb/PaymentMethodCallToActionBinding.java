/*
 * Keeps just the root view of the payment method call to action. bind does no lookups, so it never
 * throws for a missing child id.
 */
package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the payment method call to action in activity_payment_summary. */
public final class PaymentMethodCallToActionBinding implements ViewBinding {
    private final View rootView;

    private PaymentMethodCallToActionBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PaymentMethodCallToActionBinding bind(View rootView) {
        return new PaymentMethodCallToActionBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
