/*
 * Binds the storefront fragment's layout: the list, the pull-to-refresh container and the error
 * view, which is exposed as its own StoreViewErrorBinding. inflate always goes through bind. bind
 * checks the three children in a fixed order and stops at the first one that is absent.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

/** Binding for fragment_storefront: the storefront's rows under pull-to-refresh, and its error view. */
public final class FragmentStorefrontBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the view found under viewstub_error_view, wrapped so that its root is typed as the
     * error LinearLayout.
     */
    @NonNull
    public final StoreViewErrorBinding viewstubErrorView;

    private FragmentStorefrontBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull StoreViewErrorBinding viewstubErrorView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewstubErrorView = viewstubErrorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStorefrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; the addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStorefrontBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing. For example, with the list present but no swipe_refresh_layout, the block
        // breaks with id set to R.id.swipe_refresh_layout, and the message names that view.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.viewstub_error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // Reached only when all three views exist. StoreViewErrorBinding.bind casts the error
            // view to LinearLayout, and the root itself must be a FrameLayout.
            return new FragmentStorefrontBinding((FrameLayout) rootView, recyclerView, swipeRefreshLayout,
                    StoreViewErrorBinding.bind(errorView));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
