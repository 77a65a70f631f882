/*
 * Keeps only the root of the payment summary view. bind wraps the given view as it is and looks up
 * no children.
 */
package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the payment summary view in activity_payment_summary. */
public final class PaymentSummaryViewBinding implements ViewBinding {
    private final View rootView;

    private PaymentSummaryViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PaymentSummaryViewBinding bind(View rootView) {
        return new PaymentSummaryViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
