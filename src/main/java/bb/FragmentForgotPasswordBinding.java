/*
 * Binds the forgot-password layout, rooted at a RelativeLayout, to its views: a back button, an
 * email input with its tip, a title, a description, a send button and a title container. inflate
 * loads the layout without attaching it, optionally adds the root to a parent, and then calls
 * bind. bind looks up the seven children by ID in field order and constructs the binding only when
 * all seven exist. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.library.presentation.view.custom.CalnovoConversionButton;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextView forgotPasswordDescription;

  @NonNull
  public final TextView forgotPasswordTitle;

  /**
   * bind assigns the lookup result to this custom button type, so a view with this ID of any other
   * class throws ClassCastException.
   */
  @NonNull
  public final CalnovoConversionButton sendButton;

  /**
   * Found as a child by ID, unlike the root, which is stored only as rootView.
   */
  @NonNull
  public final RelativeLayout titleContainer;

  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailTip, @NonNull TextView forgotPasswordDescription,
      @NonNull TextView forgotPasswordTitle, @NonNull CalnovoConversionButton sendButton,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.emailTip = emailTip;
    this.forgotPasswordDescription = forgotPasswordDescription;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.sendButton = sendButton;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the root has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the RelativeLayout root itself is returned and
    // handed to bind; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips construction and leaves id set to the ID whose lookup
    // failed.
    missingId: {
      id = R.id.back_button;
      // Lookups run in field order starting with back_button, so when several IDs are absent only
      // the first one is reported.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextInputLayout emailTip = ViewBindings.findChildViewById(rootView, id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.forgot_password_description;
      TextView forgotPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDescription == null) {
        break missingId;
      }

      id = R.id.forgot_password_title;
      TextView forgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      CalnovoConversionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven children were found; another
      // root type throws ClassCastException.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, backButton, emailField,
          emailTip, forgotPasswordDescription, forgotPasswordTitle, sendButton, titleContainer);
    }
    // For example, with email_tip absent, back_button and email_field resolve, the third lookup
    // breaks out, and the message names email_tip's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
