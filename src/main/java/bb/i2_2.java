package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the payment method call to action in activity_payment_summary; named only by this obfuscated reference. */
public final class i2_2 implements ViewBinding {
    private final View rootView;

    private i2_2(View rootView) {
        this.rootView = rootView;
    }

    public static i2_2 bind(View rootView) {
        return new i2_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
