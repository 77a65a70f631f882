/*
 * Binds a dropdown navigation row under a ConstraintLayout root, exposing its arrow image, label,
 * guideline, subtitle and title. inflate loads the layout detached, adds it to the parent on
 * request and calls bind. bind resolves the five children in a fixed order and returns a binding
 * only when all exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.audiencemedia.app2920.R;
import com.google.android.material.textview.MaterialTextView;

public final class DropdownNavigationItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView dropdownArrow;
    public final TextView dropdownLabel;
    public final Guideline guideline;
    public final MaterialTextView subtitle;
    /**
     * Private and returned by getRoot. The other views are public final and fixed once
     * constructed.
     */
    private final ConstraintLayout rootView;
    public final MaterialTextView title;

    private DropdownNavigationItemBinding(ConstraintLayout rootView, ImageView dropdownArrow, TextView dropdownLabel, Guideline guideline, MaterialTextView subtitle, MaterialTextView title) {
        this.rootView = rootView;
        this.dropdownArrow = dropdownArrow;
        this.dropdownLabel = dropdownLabel;
        this.guideline = guideline;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static DropdownNavigationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DropdownNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent still supplies layout parameters even when attachToParent is false.
        // Attaching is left to addView so the returned view stays the layout root.
        View v = inflater.inflate(R.layout.dropdown_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static DropdownNavigationItemBinding bind(View rootView) {
        // Each lookup is nested inside the previous null check, so later views are not searched
        // once one is missing.
        int i = R.id.dropdownArrow;
        ImageView dropdownArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dropdownArrow);
        if (dropdownArrow != null) {
            i = R.id.dropdownLabel;
            TextView dropdownLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dropdownLabel);
            if (dropdownLabel != null) {
                // guideline's id comes from com.calnovo.sdk.R and title's from com.facebook.R.
                // Lookup and error message use the same constant for each.
                i = com.calnovo.sdk.R.id.guideline;
                Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.calnovo.sdk.R.id.guideline);
                if (guideline != null) {
                    i = R.id.subtitle;
                    // findChildViewById's return type is inferred from the variable, so a view of
                    // another class under this id would fail with ClassCastException at the
                    // assignment, not with the missing-view error.
                    MaterialTextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitle);
                    if (subtitle != null) {
                        i = com.facebook.R.id.title;
                        MaterialTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.facebook.R.id.title);
                        if (title != null) {
                            // The root cast is deferred until all five children are found.
                            return new DropdownNavigationItemBinding((ConstraintLayout) rootView, dropdownArrow, dropdownLabel, guideline, subtitle, title);
                        }
                    }
                }
            }
        }
        // Example: if dropdownArrow, dropdownLabel and guideline exist but subtitle does not, i
        // still holds R.id.subtitle. The exception names the subtitle resource, and title is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
