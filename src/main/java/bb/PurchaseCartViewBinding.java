/*
 * Binds the purchase_cart_view layout, a LinearLayout root with fourteen children: eleven
 * TextViews, two ImageViews and one nested LinearLayout. inflate inflates the layout and passes
 * its root to bind. bind resolves every child by ID in field order and builds the binding only
 * when all fourteen are present. The first absent ID ends the lookups and is reported in a
 * NullPointerException. Each instance holds only these references and no other state.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.audiencemedia.app2920.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseCartViewBinding implements ViewBinding {
	/**
	 * The view given to bind, narrowed to LinearLayout; getRoot returns this same reference.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView addCoupon;

	@NonNull
	public final TextView couponApplied;

	/**
	 * A nested LinearLayout found by its own ID. The coupon views beside it are separate fields;
	 * whether they sit inside it is decided by the layout, not by this class.
	 */
	@NonNull
	public final LinearLayout couponAppliedContainer;

	@NonNull
	public final TextView couponAppliedTotal;

	@NonNull
	public final TextView couponCodeAppliedTitle;

	@NonNull
	public final ImageView deleteCoupon;

	/**
	 * Typed ImageView, unlike the other fields with the tv prefix, which are TextViews; the lookup
	 * casts to ImageView, so the view under tv_aycr_brand must be one.
	 */
	@NonNull
	public final ImageView tvAycrBrand;

	@NonNull
	public final TextView tvAycrDesc;

	@NonNull
	public final TextView tvCartSubtitle;

	@NonNull
	public final TextView tvCartTitle;

	@NonNull
	public final TextView tvOrderPrice;

	@NonNull
	public final TextView tvTotal;

	@NonNull
	public final TextView tvVat;

	@NonNull
	public final TextView tvVatLabel;

	/**
	 * Private, so bind is the only way to build an instance, and it passes only non-null lookups.
	 */
	private PurchaseCartViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addCoupon,
	                                @NonNull TextView couponApplied, @NonNull LinearLayout couponAppliedContainer,
	                                @NonNull TextView couponAppliedTotal, @NonNull TextView couponCodeAppliedTitle,
	                                @NonNull ImageView deleteCoupon, @NonNull ImageView tvAycrBrand,
	                                @NonNull TextView tvAycrDesc, @NonNull TextView tvCartSubtitle,
	                                @NonNull TextView tvCartTitle, @NonNull TextView tvOrderPrice,
	                                @NonNull TextView tvTotal, @NonNull TextView tvVat, @NonNull TextView tvVatLabel) {
		this.rootView = rootView;
		this.addCoupon = addCoupon;
		this.couponApplied = couponApplied;
		this.couponAppliedContainer = couponAppliedContainer;
		this.couponAppliedTotal = couponAppliedTotal;
		this.couponCodeAppliedTitle = couponCodeAppliedTitle;
		this.deleteCoupon = deleteCoupon;
		this.tvAycrBrand = tvAycrBrand;
		this.tvAycrDesc = tvAycrDesc;
		this.tvCartSubtitle = tvCartSubtitle;
		this.tvCartTitle = tvCartTitle;
		this.tvOrderPrice = tvOrderPrice;
		this.tvTotal = tvTotal;
		this.tvVat = tvVat;
		this.tvVatLabel = tvVatLabel;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attaching, so the root gets no parent layout
		// parameters.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater,
	                                              @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is false in the inflater call; the parent only supplies layout parameters, and
		// a true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.purchase_cart_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after any attach, so when a child is missing the exception is thrown with
		// the root already added to parent.
		return bind(root);
	}

	@NonNull
	public static PurchaseCartViewBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// The labeled block lets each of the fourteen lookups jump to the shared error path with
		// id still holding the failed ID. For example, if tv_total is absent, lookups stop there,
		// tv_vat and tv_vat_label are not checked, and the message names tv_total.
		missingId: {
			id = R.id.add_coupon;
			TextView addCoupon = ViewBindings.findChildViewById(rootView, id);
			if (addCoupon == null) {
				break missingId;
			}

			id = R.id.coupon_applied;
			TextView couponApplied = ViewBindings.findChildViewById(rootView, id);
			if (couponApplied == null) {
				break missingId;
			}

			id = R.id.coupon_applied_container;
			// Cast to LinearLayout at assignment; a view of another class under this ID throws
			// ClassCastException instead of being reported as missing.
			LinearLayout couponAppliedContainer = ViewBindings.findChildViewById(rootView, id);
			if (couponAppliedContainer == null) {
				break missingId;
			}

			id = R.id.coupon_applied_total;
			TextView couponAppliedTotal = ViewBindings.findChildViewById(rootView, id);
			if (couponAppliedTotal == null) {
				break missingId;
			}

			id = R.id.coupon_code_applied_title;
			TextView couponCodeAppliedTitle = ViewBindings.findChildViewById(rootView, id);
			if (couponCodeAppliedTitle == null) {
				break missingId;
			}

			id = R.id.delete_coupon;
			ImageView deleteCoupon = ViewBindings.findChildViewById(rootView, id);
			if (deleteCoupon == null) {
				break missingId;
			}

			id = R.id.tv_aycr_brand;
			ImageView tvAycrBrand = ViewBindings.findChildViewById(rootView, id);
			if (tvAycrBrand == null) {
				break missingId;
			}

			id = R.id.tv_aycr_desc;
			TextView tvAycrDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvAycrDesc == null) {
				break missingId;
			}

			id = R.id.tv_cart_subtitle;
			TextView tvCartSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCartSubtitle == null) {
				break missingId;
			}

			id = R.id.tv_cart_title;
			TextView tvCartTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCartTitle == null) {
				break missingId;
			}

			id = R.id.tv_order_price;
			TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderPrice == null) {
				break missingId;
			}

			id = R.id.tv_total;
			TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
			if (tvTotal == null) {
				break missingId;
			}

			id = R.id.tv_vat;
			TextView tvVat = ViewBindings.findChildViewById(rootView, id);
			if (tvVat == null) {
				break missingId;
			}

			id = R.id.tv_vat_label;
			TextView tvVatLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvVatLabel == null) {
				break missingId;
			}

			// Reached only when all fourteen lookups succeeded. The root cast requires a
			// LinearLayout and throws ClassCastException for any other type.
			return new PurchaseCartViewBinding((LinearLayout) rootView, addCoupon, couponApplied,
					couponAppliedContainer, couponAppliedTotal, couponCodeAppliedTitle, deleteCoupon,
					tvAycrBrand, tvAycrDesc, tvCartSubtitle, tvCartTitle, tvOrderPrice, tvTotal,
					tvVat, tvVatLabel);
		}
		// getResourceName turns the failed numeric ID into its package:type/entry name, which is
		// appended to the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
