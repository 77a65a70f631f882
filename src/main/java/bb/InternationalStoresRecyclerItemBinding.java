/*
 * Binds one row of an international store list: a RelativeLayout root with a country icon, a radio
 * button and a country name text. inflate inflates detached, attaches on request and delegates to
 * bind. bind checks the three children in order and throws a NullPointerException naming the first
 * one missing.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.audiencemedia.app2920.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class InternationalStoresRecyclerItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView ivCountryIcon;
    public final MaterialRadioButton radio;
    /**
     * Private and surfaced through getRoot with its RelativeLayout type.
     */
    private final RelativeLayout rootView;
    public final TextView tvNewsstandCountryName;

    private InternationalStoresRecyclerItemBinding(RelativeLayout rootView, ImageView ivCountryIcon, MaterialRadioButton radio, TextView tvNewsstandCountryName) {
        this.rootView = rootView;
        this.ivCountryIcon = ivCountryIcon;
        this.radio = radio;
        this.tvNewsstandCountryName = tvNewsstandCountryName;
    }

    public static InternationalStoresRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InternationalStoresRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a list passes its parent with attachToParent false, the parent still supplies
        // layout parameters and the row is not added to it.
        View v = inflater.inflate(R.layout.international_stores_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static InternationalStoresRecyclerItemBinding bind(View rootView) {
        // i holds the id of the lookup in progress and is read only on the failure path.
        int i = R.id.iv_country_icon;
        ImageView ivCountryIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_country_icon);
        if (ivCountryIcon != null) {
            i = com.facebook.R.id.radio;
            // The radio id comes from a different R class than the other two ids. The lookup and
            // the error message use the same constant.
            MaterialRadioButton radio = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.facebook.R.id.radio);
            if (radio != null) {
                i = R.id.tv_newsstand_country_name;
                TextView tvNewsstandCountryName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_newsstand_country_name);
                if (tvNewsstandCountryName != null) {
                    return new InternationalStoresRecyclerItemBinding((RelativeLayout) rootView, ivCountryIcon, radio, tvNewsstandCountryName);
                }
            }
        }
        // Example: if the icon is found but the radio is missing, i is the radio id, and the name
        // text is never searched.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
