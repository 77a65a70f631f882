package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the payment summary view in activity_payment_summary; named only by this obfuscated reference. */
public final class k2_2 implements ViewBinding {
    private final View rootView;

    private k2_2(View rootView) {
        this.rootView = rootView;
    }

    public static k2_2 bind(View rootView) {
        return new k2_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
