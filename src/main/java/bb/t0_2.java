package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the entitlement covers in item_library_publication_issues; named only by this obfuscated reference. */
public final class t0_2 implements ViewBinding {
    private final View rootView;

    private t0_2(View rootView) {
        this.rootView = rootView;
    }

    public static t0_2 bind(View rootView) {
        return new t0_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
