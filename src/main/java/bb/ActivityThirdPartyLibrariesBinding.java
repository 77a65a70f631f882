/*
 * Wraps the inflated third-party libraries layout and its list, so callers reach the RecyclerView
 * without looking it up. Both inflate overloads end in bind, which finds the child view once and
 * fails at once if the layout lacks it.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

/** Binding for activity_third_party_libraries: the toolbar and the licence list. */
public final class ActivityThirdPartyLibrariesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityThirdPartyLibrariesRv;

  private ActivityThirdPartyLibrariesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityThirdPartyLibrariesRv) {
    this.rootView = rootView;
    this.activityThirdPartyLibrariesRv = activityThirdPartyLibrariesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that when attachToParent is
    // set, so both cases share one path.
    View root = inflater.inflate(R.layout.activity_third_party_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyLibrariesBinding bind(@NonNull View rootView) {
    int id = R.id.activity_third_party_libraries_rv;
    RecyclerView activityThirdPartyLibrariesRv = ViewBindings.findChildViewById(rootView, id);
    if (activityThirdPartyLibrariesRv == null) {
      // Turns the numeric id into its resource name, so the message names the view rather than
      // giving a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityThirdPartyLibrariesBinding((LinearLayout) rootView,
        activityThirdPartyLibrariesRv);
  }
}
