/*
 * Wraps the inflated payment summary layout as a view binding, so callers read its app bar, error
 * view, call-to-action, summary view and progress bar as fields instead of repeating lookups. Both
 * inflate methods load the layout and hand the root to bind. bind casts the root first, then looks
 * up the five children in a fixed order and builds the object only when all are present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calnovo.sdk.R;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind.
 */
public final class ActivityPaymentSummaryBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout activityPaymentSummaryRoot;
    public final hd.AppBarBinding appBar;
    public final ErrorViewBinding errorViewId;
    public final PaymentMethodCallToActionBinding paymentMethodCallToActionId;
    public final PaymentSummaryViewBinding paymentSummaryViewId;
    public final ProgressBar progressBar;
    /**
     * Holds the same object as activityPaymentSummaryRoot, because bind passes the one cast root
     * for both parameters.
     */
    private final CoordinatorLayout rootView;

    private ActivityPaymentSummaryBinding(CoordinatorLayout rootView, CoordinatorLayout activityPaymentSummaryRoot, hd.AppBarBinding appBar, ErrorViewBinding errorViewId, PaymentMethodCallToActionBinding paymentMethodCallToActionId, PaymentSummaryViewBinding paymentSummaryViewId, ProgressBar progressBar) {
        this.rootView = rootView;
        this.activityPaymentSummaryRoot = activityPaymentSummaryRoot;
        this.appBar = appBar;
        this.errorViewId = errorViewId;
        this.paymentMethodCallToActionId = paymentMethodCallToActionId;
        this.paymentSummaryViewId = paymentSummaryViewId;
        this.progressBar = progressBar;
    }

    public static ActivityPaymentSummaryBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root that bind needs
        // rather than the parent. Attaching is done by hand instead, and a true flag with a null
        // parent throws at addView.
        View v = inflater.inflate(com.audiencemedia.app2920.R.layout.activity_payment_summary, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ActivityPaymentSummaryBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before any missing-view check.
        CoordinatorLayout activityPaymentSummaryRoot = (CoordinatorLayout) rootView;
        // i is overwritten before each lookup. When a lookup returns null, control falls out of
        // the nested ifs with i still naming that id.
        int i = R.id.app_bar;
        View appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            hd.AppBarBinding binding_appBar = hd.AppBarBinding.bind(appBar);
            i = com.audiencemedia.app2920.R.id.error_view_id;
            View errorViewId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.audiencemedia.app2920.R.id.error_view_id);
            if (errorViewId != null) {
                ErrorViewBinding binding_errorViewId = ErrorViewBinding.bind(errorViewId);
                i = com.audiencemedia.app2920.R.id.payment_method_call_to_action_id;
                View paymentMethodCallToActionId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.audiencemedia.app2920.R.id.payment_method_call_to_action_id);
                if (paymentMethodCallToActionId != null) {
                    PaymentMethodCallToActionBinding binding_paymentMethodCallToActionId = PaymentMethodCallToActionBinding.bind(paymentMethodCallToActionId);
                    i = com.audiencemedia.app2920.R.id.payment_summary_view_id;
                    View paymentSummaryViewId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.audiencemedia.app2920.R.id.payment_summary_view_id);
                    if (paymentSummaryViewId != null) {
                        PaymentSummaryViewBinding binding_paymentSummaryViewId = PaymentSummaryViewBinding.bind(paymentSummaryViewId);
                        i = com.facebook.R.id.progress_bar;
                        ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.facebook.R.id.progress_bar);
                        if (progressBar != null) {
                            return new ActivityPaymentSummaryBinding(activityPaymentSummaryRoot, activityPaymentSummaryRoot, binding_appBar, binding_errorViewId, binding_paymentMethodCallToActionId, binding_paymentSummaryViewId, progressBar);
                        }
                    }
                }
            }
        }
        // Example: if the app bar and error view are found but the call-to-action is not, i was
        // last set to payment_method_call_to_action_id. The message names that resource, and the
        // summary view and progress bar are never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
