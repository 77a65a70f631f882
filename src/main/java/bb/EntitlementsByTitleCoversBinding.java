/*
 * Holds only the root of the entitlement covers view. bind wraps whatever view it is given and
 * looks up no children, so it never fails for a missing id.
 */
package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the entitlement covers in item_library_publication_issues. */
public final class EntitlementsByTitleCoversBinding implements ViewBinding {
    private final View rootView;

    private EntitlementsByTitleCoversBinding(View rootView) {
        this.rootView = rootView;
    }

    public static EntitlementsByTitleCoversBinding bind(View rootView) {
        return new EntitlementsByTitleCoversBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
