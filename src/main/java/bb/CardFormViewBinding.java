/*
 * Binds a card form layout, rooted at a CardView, to six text inputs: three TextInputEditText
 * fields and three TextInputLayout tips. inflate loads the layout without attaching it, optionally
 * adds the root to the parent, and passes it to bind. bind looks each view up by ID in declaration
 * order and stops at the first one not found. The failing ID's resource name goes into the
 * NullPointerException, so a layout edit that drops or renames one of these IDs fails at bind
 * time.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardFormViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText cardFirstNameField;

  @NonNull
  public final TextInputLayout cardFirstNameTip;

  /**
   * The last-name field's tip is lastNameTip, looked up by last_name_tip, whose ID lacks the card_
   * prefix that the other five IDs share.
   */
  @NonNull
  public final TextInputEditText cardLastNameField;

  @NonNull
  public final TextInputEditText cardNumberField;

  @NonNull
  public final TextInputLayout cardNumberTip;

  @NonNull
  public final TextInputLayout lastNameTip;

  private CardFormViewBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText cardFirstNameField, @NonNull TextInputLayout cardFirstNameTip,
      @NonNull TextInputEditText cardLastNameField, @NonNull TextInputEditText cardNumberField,
      @NonNull TextInputLayout cardNumberTip, @NonNull TextInputLayout lastNameTip) {
    this.rootView = rootView;
    this.cardFirstNameField = cardFirstNameField;
    this.cardFirstNameTip = cardFirstNameTip;
    this.cardLastNameField = cardLastNameField;
    this.cardNumberField = cardNumberField;
    this.cardNumberTip = cardNumberTip;
    this.lastNameTip = lastNameTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added below instead, so bind
    // receives the CardView itself.
    View root = inflater.inflate(R.layout.card_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.card_first_name_field;
      TextInputEditText cardFirstNameField = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstNameField == null) {
        break missingId;
      }

      id = R.id.card_first_name_tip;
      TextInputLayout cardFirstNameTip = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstNameTip == null) {
        break missingId;
      }

      id = R.id.card_last_name_field;
      TextInputEditText cardLastNameField = ViewBindings.findChildViewById(rootView, id);
      if (cardLastNameField == null) {
        break missingId;
      }

      id = R.id.card_number_field;
      TextInputEditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.card_number_tip;
      TextInputLayout cardNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTip == null) {
        break missingId;
      }

      id = R.id.last_name_tip;
      TextInputLayout lastNameTip = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTip == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException, even though every
      // child was found.
      return new CardFormViewBinding((CardView) rootView, cardFirstNameField, cardFirstNameTip,
          cardLastNameField, cardNumberField, cardNumberTip, lastNameTip);
    }
    // For example, if card_number_tip is missing, the first four lookups succeed, the fifth breaks
    // out, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
