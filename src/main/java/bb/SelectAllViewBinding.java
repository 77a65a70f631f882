/*
 * Binds a select-all row whose ConstraintLayout root holds a single checkbox. inflate loads the
 * layout detached, adds it to the parent when asked, then calls bind. bind requires the checkbox
 * and otherwise throws a NullPointerException naming its id.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.audiencemedia.app2920.R;

public final class SelectAllViewBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatCheckBox selectAll;
    public final ConstraintLayout selectAllRoot;
    private final ConstraintLayout rootView;

    private SelectAllViewBinding(ConstraintLayout rootView, AppCompatCheckBox selectAll, ConstraintLayout selectAllRoot) {
        this.rootView = rootView;
        this.selectAll = selectAll;
        this.selectAllRoot = selectAllRoot;
    }

    public static SelectAllViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectAllViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.select_all_view, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static SelectAllViewBinding bind(View rootView) {
        // With only one child there is no running id variable; the id is written straight into the
        // message.
        AppCompatCheckBox selectAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all);
        if (selectAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.select_all)));
        }
        // The cast runs after the checkbox check, so a missing checkbox is reported before a wrong
        // root type. rootView and selectAllRoot end up as the same object.
        ConstraintLayout selectAllRoot = (ConstraintLayout) rootView;
        return new SelectAllViewBinding(selectAllRoot, selectAll, selectAllRoot);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
