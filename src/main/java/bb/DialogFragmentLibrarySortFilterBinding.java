/*
 * inflate produces the dialog_fragment_library_sort_filter view tree and hands its root to bind.
 * bind resolves the four children by ID in field order and builds the binding only when every one
 * exists. A missing child stops the lookups at that point and raises a NullPointerException naming
 * its resource ID. The resulting object is immutable and only exposes the views it found.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.audiencemedia.app2920.R;
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomSheetHeader;
import com.calnovo.baseapplication.library.presentation.view.custom.SortDialogRow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_fragment_library_sort_filter: three SortDialogRow rows and a
 * CalnovoBottomSheetHeader under a LinearLayout root.
 */
public final class DialogFragmentLibrarySortFilterBinding implements ViewBinding {
	/**
	 * The bound view narrowed to LinearLayout; getRoot hands back this same reference.
	 */
	@NonNull
	private final LinearLayout rootView;

	/**
	 * The three sort rows share the SortDialogRow type and differ only in the ID each is found
	 * under.
	 */
	@NonNull
	public final SortDialogRow alphabeticalSortType;

	@NonNull
	public final SortDialogRow dateAddedSortType;

	@NonNull
	public final SortDialogRow publishDateSortType;

	@NonNull
	public final CalnovoBottomSheetHeader zbshHeader;

	/**
	 * Private, so instances come only from bind, which passes only non-null lookups.
	 */
	private DialogFragmentLibrarySortFilterBinding(@NonNull LinearLayout rootView,
	                                               @NonNull SortDialogRow alphabeticalSortType,
	                                               @NonNull SortDialogRow dateAddedSortType,
	                                               @NonNull SortDialogRow publishDateSortType,
	                                               @NonNull CalnovoBottomSheetHeader zbshHeader) {
		this.rootView = rootView;
		this.alphabeticalSortType = alphabeticalSortType;
		this.dateAddedSortType = dateAddedSortType;
		this.publishDateSortType = publishDateSortType;
		this.zbshHeader = zbshHeader;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogFragmentLibrarySortFilterBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attaching, so the root gets no parent layout
		// parameters.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogFragmentLibrarySortFilterBinding inflate(@NonNull LayoutInflater inflater,
	                                                             @Nullable ViewGroup parent,
	                                                             boolean attachToParent) {
		// The inflater never attaches here; the parent only provides layout parameters, and a true
		// attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.dialog_fragment_library_sort_filter, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding happens after any attach, so a missing child throws with the root already added
		// to parent.
		return bind(root);
	}

	@NonNull
	public static DialogFragmentLibrarySortFilterBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// Each failed lookup breaks out of the labeled block with id still holding that ID. For
		// example, if date_added_sort_type is absent, the message names that ID and
		// publish_date_sort_type and zbsh_header are never looked up.
		missingId: {
			id = R.id.alphabetical_sort_type;
			SortDialogRow alphabeticalSortType = ViewBindings.findChildViewById(rootView, id);
			if (alphabeticalSortType == null) {
				break missingId;
			}

			id = R.id.date_added_sort_type;
			SortDialogRow dateAddedSortType = ViewBindings.findChildViewById(rootView, id);
			if (dateAddedSortType == null) {
				break missingId;
			}

			id = R.id.publish_date_sort_type;
			SortDialogRow publishDateSortType = ViewBindings.findChildViewById(rootView, id);
			if (publishDateSortType == null) {
				break missingId;
			}

			// Checked last, so this lookup runs only after all three rows were found.
			id = R.id.zbsh_header;
			CalnovoBottomSheetHeader zbshHeader = ViewBindings.findChildViewById(rootView, id);
			if (zbshHeader == null) {
				break missingId;
			}

			// The cast requires the bound view to be a LinearLayout; any other root throws
			// ClassCastException.
			return new DialogFragmentLibrarySortFilterBinding((LinearLayout) rootView,
					alphabeticalSortType, dateAddedSortType, publishDateSortType, zbshHeader);
		}
		// getResourceName gives the package:type/entry form of the failed ID for the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
