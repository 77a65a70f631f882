/*
 * Wraps the error view's root with no child lookups, so bind accepts any view and can't fail for a
 * missing id.
 */
package bb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the error view in activity_payment_summary. */
public final class ErrorViewBinding implements ViewBinding {
    private final View rootView;

    private ErrorViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ErrorViewBinding bind(View rootView) {
        return new ErrorViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
