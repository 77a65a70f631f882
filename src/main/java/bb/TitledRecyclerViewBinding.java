/*
 * Binds a titled list layout under a ConstraintLayout root: a RecyclerView, a title TextView and a
 * view-all Button. inflate loads the layout without attaching it, optionally adds the root to the
 * parent, and passes it to bind. bind looks up the three children in that order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

public final class TitledRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind assigns the tv_view_all lookup to a Button variable, so that view must be a Button or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Button tvViewAll;

  private TitledRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull Button tvViewAll) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself reaches bind; with attachToParent true, parent must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.titled_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips construction, with id holding the ID of the lookup
    // that returned null.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      Button tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TitledRecyclerViewBinding((ConstraintLayout) rootView, recyclerView, tvTitle,
          tvViewAll);
    }
    // For example, if recycler_view is absent, the first lookup breaks out at once and the message
    // names recycler_view's resource, whatever the other two IDs hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
