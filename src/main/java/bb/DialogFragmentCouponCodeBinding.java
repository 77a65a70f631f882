/*
 * Holds typed references to the dialog_fragment_coupon_code layout: a ConstraintLayout root, a
 * TextInputLayout with its TextInputEditText, a title, an apply button and a CouponLoadingButton.
 * inflate builds the view tree and passes its root to bind. bind resolves the five children by ID
 * and constructs the object only if all are found; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.audiencemedia.app2920.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.issue.presentation.view.custom.CouponLoadingButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCouponCodeBinding implements ViewBinding {
	/**
	 * The view given to bind, narrowed to ConstraintLayout; getRoot returns it unchanged.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextInputLayout addCouponInput;

	@NonNull
	public final TextView addCouponTitle;

	@NonNull
	public final Button applyCoupon;

	/**
	 * Looked up by its own ID rather than taken from addCouponInput, so the input layout and the
	 * edit field each need their own ID in the layout.
	 */
	@NonNull
	public final TextInputEditText couponEditInput;

	@NonNull
	public final CouponLoadingButton loadingButton;

	/**
	 * Private: only bind creates instances, after every lookup has returned non-null.
	 */
	private DialogFragmentCouponCodeBinding(@NonNull ConstraintLayout rootView,
	                                        @NonNull TextInputLayout addCouponInput, @NonNull TextView addCouponTitle,
	                                        @NonNull Button applyCoupon, @NonNull TextInputEditText couponEditInput,
	                                        @NonNull CouponLoadingButton loadingButton) {
		this.rootView = rootView;
		this.addCouponInput = addCouponInput;
		this.addCouponTitle = addCouponTitle;
		this.applyCoupon = applyCoupon;
		this.couponEditInput = couponEditInput;
		this.loadingButton = loadingButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogFragmentCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching, so the root gets no layout parameters from a parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogFragmentCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
	                                                      @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is false in the inflater call; the parent only supplies layout parameters. A
		// true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.dialog_fragment_coupon_code, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogFragmentCouponCodeBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// Lookups run in field order. The first null breaks out with id still set to that ID, so
		// the children after it are not checked.
		missingId: {
			id = R.id.add_coupon_input;
			TextInputLayout addCouponInput = ViewBindings.findChildViewById(rootView, id);
			if (addCouponInput == null) {
				break missingId;
			}

			id = R.id.add_coupon_title;
			TextView addCouponTitle = ViewBindings.findChildViewById(rootView, id);
			if (addCouponTitle == null) {
				break missingId;
			}

			id = R.id.apply_coupon;
			Button applyCoupon = ViewBindings.findChildViewById(rootView, id);
			if (applyCoupon == null) {
				break missingId;
			}

			id = R.id.coupon_edit_input;
			TextInputEditText couponEditInput = ViewBindings.findChildViewById(rootView, id);
			if (couponEditInput == null) {
				break missingId;
			}

			id = R.id.loading_button;
			// The result is cast to CouponLoadingButton at this assignment; a view of another
			// class under loading_button throws ClassCastException instead of reaching the
			// missing-ID path.
			CouponLoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
			if (loadingButton == null) {
				break missingId;
			}

			// The root cast throws ClassCastException when the bound view is not a
			// ConstraintLayout.
			return new DialogFragmentCouponCodeBinding((ConstraintLayout) rootView, addCouponInput,
					addCouponTitle, applyCoupon, couponEditInput, loadingButton);
		}
		// Turns the numeric ID of the failed lookup into its package:type/entry name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
