/*
 * Binds the regular variant of the multi-line navigation item: an icon, a subtitle and a title
 * under a ConstraintLayout root. bind uses the same three fields, ID sources and lookup order as
 * the other multi-line item binding, but inflate loads a different layout resource. A missing
 * child makes bind throw a NullPointerException naming its ID. A root that is not a
 * ConstraintLayout makes bind throw ClassCastException.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MultipleLineRegularNavigationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  private MultipleLineRegularNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleLineRegularNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleLineRegularNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it directly; it is attached below only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(
        com.audiencemedia.app2920.R.layout.multiple_line_regular_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleLineRegularNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      // The icon and title IDs come from the imported R class, so the layout must use views whose
      // IDs equal these constants.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The subtitle ID is the only one taken from the app's fully qualified R class.
      id = com.audiencemedia.app2920.R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructed only after all three views were found; the root cast throws ClassCastException
      // for a non-ConstraintLayout root.
      return new MultipleLineRegularNavigationItemBinding((ConstraintLayout) rootView, icon,
          subtitle, title);
    }
    // For example, if the title view is absent, icon and subtitle resolve, the third lookup breaks
    // out, and the message ends with the title ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
