/*
 * Holds typed references to the thirteen views of the activity_issue_more_info layout: a
 * ConstraintLayout root and twelve children. Callers either call inflate, which inflates the
 * layout and hands the root to bind, or call bind on a view that is already inflated. bind looks
 * up every child by ID and builds the object only once all twelve are found, so the public fields
 * of a returned instance are never null. After construction the object holds no other state and
 * only hands out these references.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.audiencemedia.app2920.R;
import com.calnovo.core.presentation.view.CalnovoToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIssueMoreInfoBinding implements ViewBinding {
	/**
	 * The view passed to bind, narrowed to ConstraintLayout; getRoot returns this same reference.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * A ConstraintLayout Group: setting its visibility also sets the visibility of the views it
	 * references in the layout.
	 */
	@NonNull
	public final Group categoryContainer;

	@NonNull
	public final ImageView categoryIcon;

	@NonNull
	public final TextView categoryLabel;

	@NonNull
	public final TextView country;

	@NonNull
	public final TextView description;

	@NonNull
	public final TextView frequency;

	@NonNull
	public final TextView issueMoreInfoIssueName;

	@NonNull
	public final TextView issueMoreInfoPublicationName;

	@NonNull
	public final TextView language;

	@NonNull
	public final TextView publisher;

	@NonNull
	public final CalnovoToolbar toolbar;

	@NonNull
	public final View view;

	/**
	 * Private, so bind is the only way to build an instance, and bind calls it only after every
	 * lookup returned non-null.
	 */
	private ActivityIssueMoreInfoBinding(@NonNull ConstraintLayout rootView,
	                                     @NonNull Group categoryContainer, @NonNull ImageView categoryIcon,
	                                     @NonNull TextView categoryLabel, @NonNull TextView country,
	                                     @NonNull TextView description, @NonNull TextView frequency,
	                                     @NonNull TextView issueMoreInfoIssueName,
	                                     @NonNull TextView issueMoreInfoPublicationName,
	                                     @NonNull TextView language, @NonNull TextView publisher,
	                                     @NonNull CalnovoToolbar toolbar, @NonNull View view) {
		this.rootView = rootView;
		this.categoryContainer = categoryContainer;
		this.categoryIcon = categoryIcon;
		this.categoryLabel = categoryLabel;
		this.country = country;
		this.description = description;
		this.frequency = frequency;
		this.issueMoreInfoIssueName = issueMoreInfoIssueName;
		this.issueMoreInfoPublicationName = issueMoreInfoPublicationName;
		this.language = language;
		this.publisher = publisher;
		this.toolbar = toolbar;
		this.view = view;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and without attaching, so the root gets no layout parameters from a
	 * parent.
	 */
	@NonNull
	public static ActivityIssueMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityIssueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
	                                                   @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout parameters for the root.
		// Attaching is false in this call and happens in the next step when asked for, so a true
		// attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.activity_issue_more_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after any attach, so when a child is missing the exception is thrown with
		// the root already added to parent.
		return bind(root);
	}

	@NonNull
	public static ActivityIssueMoreInfoBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// The labeled block sends every failed lookup to the same error path with id still holding
		// the ID that failed. For example, if country is absent, id equals R.id.country when the
		// block exits and the later lookups are skipped.
		missingId: {
			id = R.id.category_container;
			Group categoryContainer = ViewBindings.findChildViewById(rootView, id);
			if (categoryContainer == null) {
				break missingId;
			}

			id = R.id.category_icon;
			ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
			if (categoryIcon == null) {
				break missingId;
			}

			id = R.id.category_label;
			TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
			if (categoryLabel == null) {
				break missingId;
			}

			id = R.id.country;
			TextView country = ViewBindings.findChildViewById(rootView, id);
			if (country == null) {
				break missingId;
			}

			id = R.id.description;
			TextView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = R.id.frequency;
			TextView frequency = ViewBindings.findChildViewById(rootView, id);
			if (frequency == null) {
				break missingId;
			}

			id = R.id.issue_more_info_issue_name;
			TextView issueMoreInfoIssueName = ViewBindings.findChildViewById(rootView, id);
			if (issueMoreInfoIssueName == null) {
				break missingId;
			}

			id = R.id.issue_more_info_publication_name;
			TextView issueMoreInfoPublicationName = ViewBindings.findChildViewById(rootView, id);
			if (issueMoreInfoPublicationName == null) {
				break missingId;
			}

			id = R.id.language;
			TextView language = ViewBindings.findChildViewById(rootView, id);
			if (language == null) {
				break missingId;
			}

			id = R.id.publisher;
			TextView publisher = ViewBindings.findChildViewById(rootView, id);
			if (publisher == null) {
				break missingId;
			}

			id = R.id.toolbar;
			// Any view under this ID that is not a CalnovoToolbar or a subclass throws
			// ClassCastException here.
			CalnovoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.view;
			View view = ViewBindings.findChildViewById(rootView, id);
			if (view == null) {
				break missingId;
			}

			// Reached only when all twelve lookups succeeded. The cast requires rootView to be a
			// ConstraintLayout; any other root type throws ClassCastException here.
			return new ActivityIssueMoreInfoBinding((ConstraintLayout) rootView, categoryContainer,
					categoryIcon, categoryLabel, country, description, frequency,
					issueMoreInfoIssueName, issueMoreInfoPublicationName, language, publisher,
					toolbar, view);
		}
		// getResourceName turns the numeric ID into its package:type/entry name, which is appended
		// to the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
