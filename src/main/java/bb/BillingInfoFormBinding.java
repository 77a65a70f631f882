/*
 * Binds the billing details card, which holds address, city and postal code text inputs with their
 * wrapping layouts plus country and province spinners, to typed fields. inflate creates the card
 * and passes it to bind, which finds the eight required children by ID and throws on the first one
 * missing. The binding is also built from an included view by the payment-method screen's bind, so
 * a lookup failure here is reported with this layout's ID.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View wrapper for the billing_info_form_view.xml layout.
 */
public final class BillingInfoFormBinding implements ViewBinding {
    /**
     * The card is the root itself, so it has no ID lookup of its own in bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextInputEditText addressField;

    @NonNull
    public final TextInputLayout addressTip;

    @NonNull
    public final TextInputEditText cityField;

    @NonNull
    public final TextInputLayout cityTip;

    @NonNull
    public final AppCompatSpinner spCountry;

    @NonNull
    public final AppCompatSpinner spProvince;

    @NonNull
    public final TextInputEditText zipPostCodeField;

    @NonNull
    public final TextInputLayout zipPostCodeTip;

    /**
     * Called only from bind, after all eight lookups succeeded; every field is final and set once.
     */
    private BillingInfoFormBinding(@NonNull CardView rootView, @NonNull TextInputEditText addressField,
                                   @NonNull TextInputLayout addressTip, @NonNull TextInputEditText cityField,
                                   @NonNull TextInputLayout cityTip, @NonNull AppCompatSpinner spCountry,
                                   @NonNull AppCompatSpinner spProvince, @NonNull TextInputEditText zipPostCodeField,
                                   @NonNull TextInputLayout zipPostCodeTip) {
        this.rootView = rootView;
        this.addressField = addressField;
        this.addressTip = addressTip;
        this.cityField = cityField;
        this.cityTip = cityTip;
        this.spCountry = spCountry;
        this.spProvince = spProvince;
        this.zipPostCodeField = zipPostCodeField;
        this.zipPostCodeTip = zipPostCodeTip;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BillingInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the return value is the card, not the parent; it is added by
     * hand only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static BillingInfoFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.billing_info_form_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in the order of the fields; id keeps the most recent ID so the code after the
     * labelled block can name the missing one.
     */
    @NonNull
    public static BillingInfoFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // Unlike the payment-method screen, every ID here is read from the single R class imported
        // at the top.
        id = R.id.address_field;
        TextInputEditText addressField = ViewBindings.findChildViewById(rootView, id);
        if (addressField == null) {
            break missingId;
        }
        id = R.id.address_tip;
        TextInputLayout addressTip = ViewBindings.findChildViewById(rootView, id);
        if (addressTip == null) {
            break missingId;
        }
        id = R.id.city_field;
        TextInputEditText cityField = ViewBindings.findChildViewById(rootView, id);
        if (cityField == null) {
            break missingId;
        }
        id = R.id.city_tip;
        TextInputLayout cityTip = ViewBindings.findChildViewById(rootView, id);
        if (cityTip == null) {
            break missingId;
        }
        id = R.id.sp_country;
        AppCompatSpinner spCountry = ViewBindings.findChildViewById(rootView, id);
        if (spCountry == null) {
            break missingId;
        }
        id = R.id.sp_province;
        AppCompatSpinner spProvince = ViewBindings.findChildViewById(rootView, id);
        if (spProvince == null) {
            break missingId;
        }
        id = R.id.zip_post_code_field;
        TextInputEditText zipPostCodeField = ViewBindings.findChildViewById(rootView, id);
        if (zipPostCodeField == null) {
            break missingId;
        }
        id = R.id.zip_post_code_tip;
        TextInputLayout zipPostCodeTip = ViewBindings.findChildViewById(rootView, id);
        if (zipPostCodeTip == null) {
            break missingId;
        }

        // Unchecked cast: a root other than a CardView throws ClassCastException here, after all
        // child lookups have passed.
        return new BillingInfoFormBinding((CardView) rootView, addressField, addressTip, cityField,
                cityTip, spCountry, spProvince, zipPostCodeField, zipPostCodeTip);
        }
        // Resolves the failing ID to its resource name for the message; for example, a missing
        // sp_province yields a name ending in :id/sp_province.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
