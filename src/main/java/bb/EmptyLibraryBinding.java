/*
 * Binds an empty-library placeholder: a ConstraintLayout root with an image, title and message
 * texts, a call-to-action button, one barrier and six guidelines. inflate creates the views
 * detached, attaches them on request and passes the root to bind. bind walks the eleven children
 * in a fixed order, nesting each lookup under the previous null check. It builds the binding only
 * when all are present; otherwise the first absent id is reported in a NullPointerException.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.audiencemedia.app2920.R;
import com.calnovo.baseapplication.library.presentation.view.custom.CalnovoConversionButton;

/**
 * Thirteen references are held but only eleven come from lookups, because rootView and
 * viewEmptyLibraryId are both the cast root.
 */
public final class EmptyLibraryBinding implements androidx.viewbinding.ViewBinding {
    public final Barrier bottomBarrier;
    public final Guideline bottomGuide;
    public final CalnovoConversionButton buttonCtaEmptyLibrary;
    public final ImageView ivEmptyLibrary;
    public final Guideline leftGuide;
    public final Guideline leftGuideCta;
    public final Guideline rightGuide;
    public final Guideline rightGuideCta;
    /**
     * Returned by getRoot; it is the same object as viewEmptyLibraryId.
     */
    private final ConstraintLayout rootView;
    public final Guideline topGuide;
    public final TextView tvMessage;
    public final TextView tvTitle;
    /**
     * Public handle to the root itself, filled from the same cast as rootView.
     */
    public final ConstraintLayout viewEmptyLibraryId;

    /**
     * Six adjacent parameters share the type Guideline, so a swapped argument would still compile.
     * The parameter order must match the field meanings exactly.
     */
    private EmptyLibraryBinding(ConstraintLayout rootView, Barrier bottomBarrier, Guideline bottomGuide, CalnovoConversionButton buttonCtaEmptyLibrary, ImageView ivEmptyLibrary, Guideline leftGuide, Guideline leftGuideCta, Guideline rightGuide, Guideline rightGuideCta, Guideline topGuide, TextView tvMessage, TextView tvTitle, ConstraintLayout viewEmptyLibraryId) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.bottomGuide = bottomGuide;
        this.buttonCtaEmptyLibrary = buttonCtaEmptyLibrary;
        this.ivEmptyLibrary = ivEmptyLibrary;
        this.leftGuide = leftGuide;
        this.leftGuideCta = leftGuideCta;
        this.rightGuide = rightGuide;
        this.rightGuideCta = rightGuideCta;
        this.topGuide = topGuide;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.viewEmptyLibraryId = viewEmptyLibraryId;
    }

    public static EmptyLibraryBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false skips the addView branch entirely.
        return inflate(inflater, null, false);
    }

    public static EmptyLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself, so bind always receives the
        // ConstraintLayout root rather than the parent. attachToParent true needs a non-null
        // parent.
        View v = inflater.inflate(R.layout.empty_library, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static EmptyLibraryBinding bind(View rootView) {
        // i is set before every lookup. Because the lookups are nested, control reaches the throw
        // only by falling through, and i then names the lookup that returned null.
        int i = R.id.bottom_barrier;
        Barrier bottomBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_barrier);
        if (bottomBarrier != null) {
            i = R.id.bottom_guide;
            Guideline bottomGuide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_guide);
            if (bottomGuide != null) {
                i = R.id.button_cta_empty_library;
                // The lookup result is assigned to the button's declared class, so a view of
                // another class with this id would raise ClassCastException here instead of the
                // missing-view error.
                CalnovoConversionButton buttonCtaEmptyLibrary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_cta_empty_library);
                if (buttonCtaEmptyLibrary != null) {
                    i = R.id.iv_empty_library;
                    ImageView ivEmptyLibrary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_empty_library);
                    if (ivEmptyLibrary != null) {
                        i = R.id.left_guide;
                        Guideline leftGuide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.left_guide);
                        if (leftGuide != null) {
                            i = R.id.left_guide_cta;
                            Guideline leftGuideCta = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.left_guide_cta);
                            if (leftGuideCta != null) {
                                i = R.id.right_guide;
                                Guideline rightGuide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.right_guide);
                                if (rightGuide != null) {
                                    i = R.id.right_guide_cta;
                                    Guideline rightGuideCta = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.right_guide_cta);
                                    if (rightGuideCta != null) {
                                        i = R.id.top_guide;
                                        Guideline topGuide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.top_guide);
                                        if (topGuide != null) {
                                            // This id comes from com.calnovo.sdk.R, not the app's R
                                            // class. The lookup and the error message both use
                                            // this same constant.
                                            i = com.calnovo.sdk.R.id.tv_message;
                                            TextView tvMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.calnovo.sdk.R.id.tv_message);
                                            if (tvMessage != null) {
                                                i = R.id.tv_title;
                                                TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // Reached only after all eleven children are found.
                                                    // A root that is not a ConstraintLayout fails here
                                                    // with ClassCastException.
                                                    ConstraintLayout viewEmptyLibraryId = (ConstraintLayout) rootView;
                                                    return new EmptyLibraryBinding(viewEmptyLibraryId, bottomBarrier, bottomGuide, buttonCtaEmptyLibrary, ivEmptyLibrary, leftGuide, leftGuideCta, rightGuide, rightGuideCta, topGuide, tvMessage, tvTitle, viewEmptyLibraryId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the barrier, the six guidelines, the button and the image present but
        // tv_message missing, i holds the tv_message id. The message names it, and tv_title is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
