package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the error view in activity_payment_summary; named only by this obfuscated reference. */
public final class u0_2 implements ViewBinding {
    private final View rootView;

    private u0_2(View rootView) {
        this.rootView = rootView;
    }

    public static u0_2 bind(View rootView) {
        return new u0_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
