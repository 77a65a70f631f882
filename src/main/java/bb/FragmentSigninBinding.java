/*
 * Binds the fragment_signin layout: a LinearLayout root holding a ScrollView, a RecyclerView and
 * two TextViews. inflate inflates the layout and passes the root to bind. bind resolves the four
 * children in order and throws, naming the first absent ID, before any object is built.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSigninBinding implements ViewBinding {
	/**
	 * The view given to bind, narrowed to LinearLayout; getRoot returns it.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ScrollView content;

	@NonNull
	public final RecyclerView fragmentSigninAuthOptionsRv;

	@NonNull
	public final TextView signInSubtitle;

	@NonNull
	public final TextView signInTitle;

	/**
	 * Private; bind calls it only after all four lookups returned non-null.
	 */
	private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
	                              @NonNull RecyclerView fragmentSigninAuthOptionsRv,
	                              @NonNull TextView signInSubtitle, @NonNull TextView signInTitle) {
		this.rootView = rootView;
		this.content = content;
		this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
		this.signInSubtitle = signInSubtitle;
		this.signInTitle = signInTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching, so the root gets no parent layout parameters.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is read from the app's R class spelled out in full, because the short name R
		// here refers to the imported R class.
		View root = inflater.inflate(com.audiencemedia.app2920.R.layout.fragment_signin, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentSigninBinding bind(@NonNull View rootView) {
		// Each required child is looked up in turn; the first missing one is reported by resource name.
		int id;
		// A failed lookup breaks out with id holding that ID; for example, a missing
		// sign_in_subtitle skips the sign_in_title lookup.
		missingId: {
			// Unlike the other lookups, this ID comes from the imported R class rather than the
			// app's R, so the ScrollView must carry that ID.
			id = R.id.content;
			ScrollView content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = com.audiencemedia.app2920.R.id.fragment_signin_auth_options_rv;
			RecyclerView fragmentSigninAuthOptionsRv = ViewBindings.findChildViewById(rootView, id);
			if (fragmentSigninAuthOptionsRv == null) {
				break missingId;
			}

			id = com.audiencemedia.app2920.R.id.sign_in_subtitle;
			TextView signInSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (signInSubtitle == null) {
				break missingId;
			}

			id = com.audiencemedia.app2920.R.id.sign_in_title;
			TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
			if (signInTitle == null) {
				break missingId;
			}

			// The cast requires the bound view to be a LinearLayout; otherwise ClassCastException
			// is thrown.
			return new FragmentSigninBinding((LinearLayout) rootView, content,
					fragmentSigninAuthOptionsRv, signInSubtitle, signInTitle);
		}
		// Resolves the failed ID to its package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
