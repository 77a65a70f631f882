/*
 * Binds a preference section header layout: a RelativeLayout root and one TextView for the section
 * text. The root is exposed twice, through getRoot and as titleSectionPreferencesItem. inflate
 * loads the layout unattached, optionally adds the root to the parent, and calls bind. bind needs
 * only the text view's lookup to succeed.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

public final class TitleSectionPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout titleSectionPreferencesItem;

  @NonNull
  public final TextView titleSectionText;

  private TitleSectionPreferencesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleSectionPreferencesItem, @NonNull TextView titleSectionText) {
    this.rootView = rootView;
    this.titleSectionPreferencesItem = titleSectionPreferencesItem;
    this.titleSectionText = titleSectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSectionPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSectionPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_section_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSectionPreferencesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-RelativeLayout root throws ClassCastException before
      // any lookup runs.
      RelativeLayout titleSectionPreferencesItem = (RelativeLayout) rootView;

      id = R.id.title_section_text;
      // This is the only lookup, so the only possible missing-ID failure names title_section_text.
      TextView titleSectionText = ViewBindings.findChildViewById(rootView, id);
      if (titleSectionText == null) {
        break missingId;
      }

      return new TitleSectionPreferencesItemBinding((RelativeLayout) rootView,
          titleSectionPreferencesItem, titleSectionText);
    }
    // Reached only when title_section_text is absent; the message ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
