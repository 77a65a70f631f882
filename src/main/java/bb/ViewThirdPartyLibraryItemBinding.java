/*
 * Binds view_third_party_library_item, a ConstraintLayout root with two TextViews. inflate
 * inflates the layout, optionally attaches it to a parent, then calls bind. bind finds both
 * TextViews by ID and throws a NullPointerException naming the first one missing.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.audiencemedia.app2920.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewThirdPartyLibraryItemBinding implements ViewBinding {
	/**
	 * The view given to bind, narrowed to ConstraintLayout; getRoot returns it.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView viewThirdPartyLibraryItemLicenseTv;

	@NonNull
	public final TextView viewThirdPartyLibraryItemNameTv;

	/**
	 * Private; bind calls it only once both lookups returned non-null.
	 */
	private ViewThirdPartyLibraryItemBinding(@NonNull ConstraintLayout rootView,
	                                         @NonNull TextView viewThirdPartyLibraryItemLicenseTv,
	                                         @NonNull TextView viewThirdPartyLibraryItemNameTv) {
		this.rootView = rootView;
		this.viewThirdPartyLibraryItemLicenseTv = viewThirdPartyLibraryItemLicenseTv;
		this.viewThirdPartyLibraryItemNameTv = viewThirdPartyLibraryItemNameTv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching, so the root gets no parent layout parameters.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
	                                                       @Nullable ViewGroup parent,
	                                                       boolean attachToParent) {
		// The inflater never attaches; the parent only provides layout parameters, and a true
		// attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.view_third_party_library_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewThirdPartyLibraryItemBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// The license TextView is looked up first, so if both views are absent the message names
		// view_third_party_library_item_license_tv and the name lookup never runs.
		missingId: {
			id = R.id.view_third_party_library_item_license_tv;
			TextView viewThirdPartyLibraryItemLicenseTv = ViewBindings.findChildViewById(rootView, id);
			if (viewThirdPartyLibraryItemLicenseTv == null) {
				break missingId;
			}

			id = R.id.view_third_party_library_item_name_tv;
			TextView viewThirdPartyLibraryItemNameTv = ViewBindings.findChildViewById(rootView, id);
			if (viewThirdPartyLibraryItemNameTv == null) {
				break missingId;
			}

			// The cast requires the bound view to be a ConstraintLayout; any other root throws
			// ClassCastException.
			return new ViewThirdPartyLibraryItemBinding((ConstraintLayout) rootView,
					viewThirdPartyLibraryItemLicenseTv, viewThirdPartyLibraryItemNameTv);
		}
		// Resolves the failed ID to its package:type/entry name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
