/*
 * A view binding that holds only the root of an app bar layout and looks up no child views.
 */
package hd;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included app bar. */
public final class AppBarBinding implements ViewBinding {
    private final View rootView;

    private AppBarBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Wraps whatever view it is given, without checking it.
     */
    public static AppBarBinding bind(View rootView) {
        return new AppBarBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
