package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the PayPal form in activity_add_payment_method; named only by this obfuscated reference. */
public final class l2_2 implements ViewBinding {
    private final View rootView;

    private l2_2(View rootView) {
        this.rootView = rootView;
    }

    public static l2_2 bind(View rootView) {
        return new l2_2(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
