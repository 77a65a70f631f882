/*
 * Wraps the add-payment-method screen's inflated view tree in typed, final fields so callers reach
 * each child without their own ID lookups. Both inflate overloads inflate the layout, optionally
 * add it to a parent, and then hand the root to bind. bind looks up every required child by ID in
 * a fixed order and turns the four included layouts into their own binding objects. On the first
 * ID it cannot find, bind throws instead of returning a partly filled object. Instances come only
 * from bind, through the private constructor, and hold no state beyond the view references they
 * are given.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovo.sdk.R;

/**
 * View wrapper for the activity_add_payment_method.xml layout.
 */
public final class ActivityAddPaymentMethodBinding implements ViewBinding {
    /**
     * Backing value for getRoot; bind passes the same CoordinatorLayout object here and to
     * activityPaymentInfoRoot, so the two fields always refer to one view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout activityPaymentInfoRoot;

    /**
     * Holds a binding object rather than a raw view: bind finds the view under app_bar and passes
     * it to hd.AppBarBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final hd.AppBarBinding appBar;

    @NonNull
    public final LinearLayout billingInfoFormContainer;

    /**
     * Binding of the included billing form, built by BillingInfoFormBinding.bind from the view
     * under billing_info_form_view_id; that view becomes the nested binding's root.
     */
    @NonNull
    public final BillingInfoFormBinding billingInfoFormViewId;

    @NonNull
    public final RelativeLayout billingInfoRl;

    @NonNull
    public final LinearLayout cardFormContainer;

    /**
     * Binding of the included card form, built by CardFormViewBinding.bind from the view found
     * under card_form_view_id.
     */
    @NonNull
    public final CardFormViewBinding cardFormViewId;

    @NonNull
    public final LinearLayout cardHeaderContainer;

    @NonNull
    public final RelativeLayout creditCardRl;

    @NonNull
    public final CardView mainContent;

    @NonNull
    public final LinearLayout paymentInfoFooter;

    @NonNull
    public final LinearLayout paypalFormContainer;

    /**
     * Binding of the included PayPal form, built by PaypalFormViewBinding.bind from the view found
     * under paypal_form_view_id.
     */
    @NonNull
    public final PaypalFormViewBinding paypalFormViewId;

    @NonNull
    public final RelativeLayout paypalHeaderContainer;

    @NonNull
    public final RelativeLayout paypalRl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton radioCards;

    @NonNull
    public final RadioButton radioPaypal;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvBillingTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance; the argument order here must match
     * bind's call exactly, because most neighbouring parameters share a type and a swap would
     * still compile.
     */
    private ActivityAddPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
                                            @NonNull CoordinatorLayout activityPaymentInfoRoot,
                                            @NonNull hd.AppBarBinding appBar,
                                            @NonNull LinearLayout billingInfoFormContainer,
                                            @NonNull BillingInfoFormBinding billingInfoFormViewId,
                                            @NonNull RelativeLayout billingInfoRl,
                                            @NonNull LinearLayout cardFormContainer,
                                            @NonNull CardFormViewBinding cardFormViewId,
                                            @NonNull LinearLayout cardHeaderContainer,
                                            @NonNull RelativeLayout creditCardRl,
                                            @NonNull CardView mainContent,
                                            @NonNull LinearLayout paymentInfoFooter,
                                            @NonNull LinearLayout paypalFormContainer,
                                            @NonNull PaypalFormViewBinding paypalFormViewId,
                                            @NonNull RelativeLayout paypalHeaderContainer,
                                            @NonNull RelativeLayout paypalRl,
                                            @NonNull ProgressBar progressBar,
                                            @NonNull RadioButton radioCards,
                                            @NonNull RadioButton radioPaypal,
                                            @NonNull ScrollView scrollView,
                                            @NonNull TextView tvBillingTitle,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.activityPaymentInfoRoot = activityPaymentInfoRoot;
        this.appBar = appBar;
        this.billingInfoFormContainer = billingInfoFormContainer;
        this.billingInfoFormViewId = billingInfoFormViewId;
        this.billingInfoRl = billingInfoRl;
        this.cardFormContainer = cardFormContainer;
        this.cardFormViewId = cardFormViewId;
        this.cardHeaderContainer = cardHeaderContainer;
        this.creditCardRl = creditCardRl;
        this.mainContent = mainContent;
        this.paymentInfoFooter = paymentInfoFooter;
        this.paypalFormContainer = paypalFormContainer;
        this.paypalFormViewId = paypalFormViewId;
        this.paypalHeaderContainer = paypalHeaderContainer;
        this.paypalRl = paypalRl;
        this.progressBar = progressBar;
        this.radioCards = radioCards;
        this.radioPaypal = radioPaypal;
        this.scrollView = scrollView;
        this.tvBillingTitle = tvBillingTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the layout's outermost view, the one to pass to setContentView or add to a
     * container.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build the root's layout params from,
     * and nothing is attached.
     */
    @NonNull
    public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, even when attachToParent is true, because
     * attaching would make it return the parent instead of the layout root; the root is then added
     * by hand so bind always receives the inflated view itself.
     */
    @NonNull
    public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // The layout is named through the app's R class, while unqualified R in this file is
        // com.calnovo.sdk.R. When attachToParent is true, parent must be non-null.
        View rootView = inflater.inflate(com.audiencemedia.app2920.R.layout.activity_add_payment_method, parent,
                false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Each lookup writes its ID into id before searching; a failed check breaks out of the
     * labelled block past the return, and the code after the block turns the last ID written into
     * an error message.
     */
    @NonNull
    public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the ID that failed is still in scope after the
        // break.
        int id;
        missingId: {
        // Unchecked cast: a root that is not a CoordinatorLayout fails here with
        // ClassCastException, before any child lookup runs.
        CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;
        // IDs come from three R classes: app_bar from com.calnovo.sdk.R, progress_bar from
        // com.facebook.R, and the rest from the app's own. Each must equal the ID the layout gives
        // that view, or the lookup returns null and bind throws.
        id = R.id.app_bar;
        // findChildViewById searches below rootView rather than matching rootView itself, and
        // returns null when nothing has that ID, which the check below turns into a break.
        View appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            break missingId;
        }
        // The nested bind runs at once, so a child missing inside the app bar layout makes it
        // throw its own exception before the remaining lookups here run.
        hd.AppBarBinding binding_appBar = hd.AppBarBinding.bind(appBar);

        id = com.audiencemedia.app2920.R.id.billing_info_form_container;
        LinearLayout billingInfoFormContainer = ViewBindings.findChildViewById(rootView, id);
        if (billingInfoFormContainer == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.billing_info_form_view_id;
        View billingInfoFormViewId = ViewBindings.findChildViewById(rootView, id);
        if (billingInfoFormViewId == null) {
            break missingId;
        }
        // Same pattern as the app bar: a missing field inside the billing form fails inside
        // BillingInfoFormBinding.bind, naming that inner ID.
        BillingInfoFormBinding binding_billingInfoFormViewId =
                BillingInfoFormBinding.bind(billingInfoFormViewId);

        id = com.audiencemedia.app2920.R.id.billing_info_rl;
        RelativeLayout billingInfoRl = ViewBindings.findChildViewById(rootView, id);
        if (billingInfoRl == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.card_form_container;
        LinearLayout cardFormContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardFormContainer == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.card_form_view_id;
        View cardFormViewId = ViewBindings.findChildViewById(rootView, id);
        if (cardFormViewId == null) {
            break missingId;
        }
        // The card form's own children are checked by CardFormViewBinding.bind before this method
        // goes on to card_header_container.
        CardFormViewBinding binding_cardFormViewId = CardFormViewBinding.bind(cardFormViewId);

        id = com.audiencemedia.app2920.R.id.card_header_container;
        LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardHeaderContainer == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.credit_card_rl;
        RelativeLayout creditCardRl = ViewBindings.findChildViewById(rootView, id);
        if (creditCardRl == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.main_content;
        CardView mainContent = ViewBindings.findChildViewById(rootView, id);
        if (mainContent == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.payment_info_footer;
        LinearLayout paymentInfoFooter = ViewBindings.findChildViewById(rootView, id);
        if (paymentInfoFooter == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.paypal_form_container;
        LinearLayout paypalFormContainer = ViewBindings.findChildViewById(rootView, id);
        if (paypalFormContainer == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.paypal_form_view_id;
        View paypalFormViewId = ViewBindings.findChildViewById(rootView, id);
        if (paypalFormViewId == null) {
            break missingId;
        }
        // Once this returns, the three included forms are bound; the lookups that follow are all
        // plain views.
        PaypalFormViewBinding binding_paypalFormViewId = PaypalFormViewBinding.bind(paypalFormViewId);

        id = com.audiencemedia.app2920.R.id.paypal_header_container;
        RelativeLayout paypalHeaderContainer = ViewBindings.findChildViewById(rootView, id);
        if (paypalHeaderContainer == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.paypal_rl;
        RelativeLayout paypalRl = ViewBindings.findChildViewById(rootView, id);
        if (paypalRl == null) {
            break missingId;
        }
        // The ID value comes from a third R class; it still has to match the progress bar's ID in
        // this layout for the lookup to succeed.
        id = com.facebook.R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.radio_cards;
        RadioButton radioCards = ViewBindings.findChildViewById(rootView, id);
        if (radioCards == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.radio_paypal;
        RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
        if (radioPaypal == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.tv_billing_title;
        TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvBillingTitle == null) {
            break missingId;
        }
        id = com.audiencemedia.app2920.R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        // Reached only when all twenty lookups succeeded; rootView is cast again and passed twice,
        // as the root and as activityPaymentInfoRoot.
        return new ActivityAddPaymentMethodBinding((CoordinatorLayout) rootView, activityPaymentInfoRoot,
                binding_appBar, billingInfoFormContainer, binding_billingInfoFormViewId, billingInfoRl,
                cardFormContainer, binding_cardFormViewId, cardHeaderContainer, creditCardRl,
                mainContent, paymentInfoFooter, paypalFormContainer, binding_paypalFormViewId,
                paypalHeaderContainer, paypalRl, progressBar, radioCards, radioPaypal, scrollView,
                tvBillingTitle, tvTitle);
        }
        // getResourceName turns the numeric ID into a full package:type/name string; for example,
        // if tv_title is missing, id still holds that ID and the message ends in the owning
        // package followed by :id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch a different exception type will
        // not intercept a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
