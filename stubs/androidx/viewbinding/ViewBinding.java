// Stand-in: androidx.viewbinding is not served by the registries reached here.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    View getRoot();
}
