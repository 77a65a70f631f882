/*
 * Binds the publication items layout: a fragment container, an included bar and a select-all view
 * under a CoordinatorLayout root. inflate always inflates detached and passes the result to bind.
 * bind checks the three children in order and throws a NullPointerException naming the first one
 * absent.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.audiencemedia.app2920.R;
import com.calnovo.baseapplication.base.presentation.view.SelectAllView;

public final class ActivityPublicationItemsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout fragmentContainer;
    public final hd.AppBarBinding include;
    public final SelectAllView librarySelectAll;
    /**
     * The root is reached only through getRoot; no public field holds it.
     */
    private final CoordinatorLayout rootView;

    private ActivityPublicationItemsBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer, hd.AppBarBinding include, SelectAllView librarySelectAll) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.include = include;
        this.librarySelectAll = librarySelectAll;
    }

    public static ActivityPublicationItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPublicationItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView, not by the inflater, so bind gets the layout root and
        // not the parent. A true flag with a null parent throws.
        View v = inflater.inflate(R.layout.activity_publication_items, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ActivityPublicationItemsBinding bind(View rootView) {
        // i is reassigned before each lookup, so the message below names whichever id was being
        // sought when the chain stopped.
        int i = R.id.fragment_container;
        FrameLayout fragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer != null) {
            i = R.id.include;
            View include = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.include);
            if (include != null) {
                // The include view is passed on only after its null check, so hd.AppBarBinding.bind never
                // receives null here.
                hd.AppBarBinding binding_include = hd.AppBarBinding.bind(include);
                i = R.id.library_select_all;
                SelectAllView librarySelectAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.library_select_all);
                if (librarySelectAll != null) {
                    // The root is cast only after every child is found, so a root of the wrong
                    // type surfaces as ClassCastException rather than as a missing-view message.
                    return new ActivityPublicationItemsBinding((CoordinatorLayout) rootView, fragmentContainer, binding_include, librarySelectAll);
                }
            }
        }
        // Example: with the container and include present but library_select_all absent, i stays
        // at library_select_all, and getResourceName turns it into the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
