package hd;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of an included app bar; named only by this obfuscated reference. */
public final class a_2 implements ViewBinding {
    private final View rootView;

    private a_2(View rootView) {
        this.rootView = rootView;
    }

    public static a_2 a(View rootView) {
        return new a_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
