/*
 * Binds the change-password layout to typed view fields. Either inflate overload loads the layout
 * without attaching it, optionally adds the root to the parent, and then hands the root to bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only when all
 * are found. The first absent ID stops the search and its resource name goes into the thrown
 * NullPointerException. The root LinearLayout is also stored as authenticationContainer, so that
 * field and getRoot return the same view object.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.base.presentation.custom.PasswordTextInputEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind casts the view it receives to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from a child lookup, so
   * it can never be missing.
   */
  @NonNull
  public final LinearLayout authenticationContainer;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final TextView confirmButton;

  /**
   * Each PasswordTextInputEditText here is paired with the TextInputLayout tip declared after it,
   * for the confirm, new and old passwords.
   */
  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText newPasswordField;

  @NonNull
  public final TextInputLayout newPasswordTip;

  @NonNull
  public final PasswordTextInputEditText oldPasswordField;

  @NonNull
  public final TextInputLayout oldPasswordTip;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after all lookups succeeded.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authenticationContainer, @NonNull TextView cancelButton,
      @NonNull TextView changePasswordTitle, @NonNull TextView confirmButton,
      @NonNull PasswordTextInputEditText confirmPasswordField,
      @NonNull TextInputLayout confirmPasswordTip,
      @NonNull PasswordTextInputEditText newPasswordField, @NonNull TextInputLayout newPasswordTip,
      @NonNull PasswordTextInputEditText oldPasswordField, @NonNull TextInputLayout oldPasswordTip,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.cancelButton = cancelButton;
    this.changePasswordTitle = changePasswordTitle;
    this.confirmButton = confirmButton;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.newPasswordField = newPasswordField;
    this.newPasswordTip = newPasswordTip;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordTip = oldPasswordTip;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when the caller asks to attach, so the returned view is
    // the layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(com.audiencemedia.app2920.R.layout.activity_change_password,
        parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, and the code after the block reports it.
    missingId: {
      LinearLayout authenticationContainer = (LinearLayout) rootView;

      // IDs here come from three R classes: com.facebook.R, com.calnovo.sdk.R and the app's R. Each
      // constant must equal the ID the inflated layout assigned, or the lookup returns null and
      // bind throws.
      id = R.id.cancel_button;
      // findChildViewById returns null when no child of rootView carries this ID, which sends
      // control to the error path.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = com.calnovo.sdk.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.confirm_password_field;
      PasswordTextInputEditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.confirm_password_tip;
      TextInputLayout confirmPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.new_password_field;
      PasswordTextInputEditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.new_password_tip;
      TextInputLayout newPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.old_password_field;
      PasswordTextInputEditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.old_password_tip;
      TextInputLayout oldPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2920.R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for rootView, so it
      // is the same object as authenticationContainer.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, authenticationContainer,
          cancelButton, changePasswordTitle, confirmButton, confirmPasswordField,
          confirmPasswordTip, newPasswordField, newPasswordTip, oldPasswordField, oldPasswordTip,
          titleContainer);
    }
    // For example, if confirm_button is absent, id still holds that constant and the message ends
    // with its full resource name of the form package:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
