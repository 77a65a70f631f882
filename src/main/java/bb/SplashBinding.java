/*
 * Binds the splash layout's logo and progress bar as typed fields, and fails at bind time if
 * either view is absent.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.audiencemedia.app2920.R;

public final class SplashBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView splashLogo;
    public final ProgressBar splashProgress;
    private final FrameLayout rootView;

    private SplashBinding(FrameLayout rootView, ImageView splashLogo, ProgressBar splashProgress) {
        this.rootView = rootView;
        this.splashLogo = splashLogo;
        this.splashProgress = splashProgress;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // No parent, so the root neither gets a container's layout params nor is attached.
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static SplashBinding bind(View rootView) {
        ImageView splashLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.splash_logo);
        ProgressBar splashProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.splash_progress);
        // Both lookups run first, then the first missing view is chosen, logo before progress; 0
        // stands for none missing, a value Android resource ids never take. If both views are
        // absent, the message names only splash_logo.
        int missingId = splashLogo == null ? R.id.splash_logo : splashProgress == null ? R.id.splash_progress : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new SplashBinding((FrameLayout) rootView, splashLogo, splashProgress);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
