/*
 * Binds a single filter choice, a card that contains one radio button, to typed fields. bind needs
 * only the radio button's ID, because the card is the root view and is used as is.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

/**
 * View wrapper for the filter_option_view_holder.xml layout.
 */
public final class FilterOptionViewHolderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RadioButton filterOption;

    /**
     * Same object as rootView: bind passes the root for both, so this field needs no ID lookup.
     */
    @NonNull
    public final CardView filterOptionCard;

    private FilterOptionViewHolderBinding(@NonNull CardView rootView, @NonNull RadioButton filterOption,
                                          @NonNull CardView filterOptionCard) {
        this.rootView = rootView;
        this.filterOption = filterOption;
        this.filterOptionCard = filterOptionCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the card itself is returned and bound, and attached by hand only
        // when asked.
        View rootView = inflater.inflate(R.layout.filter_option_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FilterOptionViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.filter_option;
        RadioButton filterOption = ViewBindings.findChildViewById(rootView, id);
        if (filterOption == null) {
            break missingId;
        }

        // The root is cast twice to CardView and supplied as both rootView and filterOptionCard.
        return new FilterOptionViewHolderBinding((CardView) rootView, filterOption, (CardView) rootView);
        }
        // Only filter_option can be missing here, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
