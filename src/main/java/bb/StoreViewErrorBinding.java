/*
 * Wraps the store error layout, whose root is itself the error view, so no child lookup is made.
 */
package bb;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for store_view_error: a full-screen error message that retries when tapped. */
public final class StoreViewErrorBinding implements ViewBinding {
    /** The root, which is the whole error view. */
    @NonNull
    public final LinearLayout errorView;

    private StoreViewErrorBinding(@NonNull LinearLayout errorView) {
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return errorView;
    }

    @NonNull
    public static StoreViewErrorBinding bind(@NonNull View rootView) {
        // Only casts. A root that isn't a LinearLayout throws ClassCastException, and there is no
        // missing id that could fail here.
        return new StoreViewErrorBinding((LinearLayout) rootView);
    }
}
