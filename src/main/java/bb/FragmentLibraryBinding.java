/*
 * Binds the library layout under a ConstraintLayout root. The layout's children are a select-all
 * view, a sync progress bar, a sync view, a tab layout and a lockable view pager. inflate loads
 * the layout without attaching it, optionally adds the root to the parent, and passes the root to
 * bind. bind looks up the five children by ID, then reuses the root as relativeLayout. It throws a
 * NullPointerException naming the first missing ID.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;
import com.google.android.material.tabs.TabLayout;
import com.calnovo.baseapplication.base.presentation.view.SelectAllView;
import com.calnovo.baseapplication.library.presentation.view.custom.LockableViewPager;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectAllView librarySelectAll;

  @NonNull
  public final ProgressBar librarySyncProgressBar;

  @NonNull
  public final LinearLayout librarySyncView;

  @NonNull
  public final TabLayout libraryTabLayout;

  @NonNull
  public final LockableViewPager libraryViewPager;

  /**
   * Holds the root ConstraintLayout itself, the same object getRoot returns, not a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectAllView librarySelectAll, @NonNull ProgressBar librarySyncProgressBar,
      @NonNull LinearLayout librarySyncView, @NonNull TabLayout libraryTabLayout,
      @NonNull LockableViewPager libraryViewPager, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.librarySelectAll = librarySelectAll;
    this.librarySyncProgressBar = librarySyncProgressBar;
    this.librarySyncView = librarySyncView;
    this.libraryTabLayout = libraryTabLayout;
    this.libraryViewPager = libraryViewPager;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so bind gets the root, not the parent; attachToParent
    // true requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break from this labelled block leaves id naming
    // the missing view.
    missingId: {
      id = R.id.library_select_all;
      SelectAllView librarySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (librarySelectAll == null) {
        break missingId;
      }

      id = R.id.library_sync_progress_bar;
      ProgressBar librarySyncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (librarySyncProgressBar == null) {
        break missingId;
      }

      id = R.id.library_sync_view;
      LinearLayout librarySyncView = ViewBindings.findChildViewById(rootView, id);
      if (librarySyncView == null) {
        break missingId;
      }

      id = R.id.library_tab_layout;
      TabLayout libraryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabLayout == null) {
        break missingId;
      }

      id = R.id.library_view_pager;
      // A view with library_view_pager that is not a LockableViewPager throws ClassCastException
      // on this assignment instead of taking the missing-ID path.
      LockableViewPager libraryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (libraryViewPager == null) {
        break missingId;
      }

      // No lookup is needed because the root is reused, but this cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new FragmentLibraryBinding((ConstraintLayout) rootView, librarySelectAll,
          librarySyncProgressBar, librarySyncView, libraryTabLayout, libraryViewPager,
          relativeLayout);
    }
    // For example, if library_tab_layout is absent, the first three lookups succeed, the fourth
    // breaks out, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
