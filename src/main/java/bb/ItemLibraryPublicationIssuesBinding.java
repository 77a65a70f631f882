/*
 * Binds a library list item showing a publication's cover image, issue name and publication name,
 * plus an included covers layout with its own binding. inflate creates the item and passes it to
 * bind, which checks the four required children by ID in order. The included covers layout is
 * bound first, so a child missing inside it fails in that nested bind before the image and text
 * lookups here run.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;

/**
 * View wrapper for the item_library_publication_issues.xml layout.
 */
public final class ItemLibraryPublicationIssuesBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated root itself, cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding of an included layout, created by EntitlementsByTitleCoversBinding.bind from the view found under
     * entitlements_by_title_covers_id.
     */
    @NonNull
    public final EntitlementsByTitleCoversBinding entitlementsByTitleCoversId;

    @NonNull
    public final ImageView ivCoverFront;

    @NonNull
    public final TextView tvIssueName;

    @NonNull
    public final TextView tvPublicationName;

    /**
     * Private, reached only from bind once every lookup and the nested bind have succeeded.
     */
    private ItemLibraryPublicationIssuesBinding(@NonNull RelativeLayout rootView,
                                                @NonNull EntitlementsByTitleCoversBinding entitlementsByTitleCoversId,
                                                @NonNull ImageView ivCoverFront, @NonNull TextView tvIssueName,
                                                @NonNull TextView tvPublicationName) {
        this.rootView = rootView;
        this.entitlementsByTitleCoversId = entitlementsByTitleCoversId;
        this.ivCoverFront = ivCoverFront;
        this.tvIssueName = tvIssueName;
        this.tvPublicationName = tvPublicationName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibraryPublicationIssuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibraryPublicationIssuesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // Not attached during inflation, so the inflater returns the item root rather than parent,
        // and bind always gets that root.
        View rootView = inflater.inflate(R.layout.item_library_publication_issues, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Each ID is stored in id before its lookup so that a break out of the labelled block can
     * report which one failed.
     */
    @NonNull
    public static ItemLibraryPublicationIssuesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.entitlements_by_title_covers_id;
        View entitlementsByTitleCoversId = ViewBindings.findChildViewById(rootView, id);
        if (entitlementsByTitleCoversId == null) {
            break missingId;
        }
        // The nested bind runs immediately and throws its own exception for anything missing
        // inside the covers layout.
        EntitlementsByTitleCoversBinding binding_entitlementsByTitleCoversId = EntitlementsByTitleCoversBinding.bind(entitlementsByTitleCoversId);

        id = R.id.iv_cover_front;
        ImageView ivCoverFront = ViewBindings.findChildViewById(rootView, id);
        if (ivCoverFront == null) {
            break missingId;
        }
        id = R.id.tv_issue_name;
        TextView tvIssueName = ViewBindings.findChildViewById(rootView, id);
        if (tvIssueName == null) {
            break missingId;
        }
        id = R.id.tv_publication_name;
        TextView tvPublicationName = ViewBindings.findChildViewById(rootView, id);
        if (tvPublicationName == null) {
            break missingId;
        }

        // The root is cast to RelativeLayout here, so a different root type fails only after all
        // lookups have passed.
        return new ItemLibraryPublicationIssuesBinding((RelativeLayout) rootView,
                binding_entitlementsByTitleCoversId, ivCoverFront, tvIssueName, tvPublicationName);
        }
        // Builds the message from the ID that failed; a missing tv_issue_name, for example, gives
        // a name ending in :id/tv_issue_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    }
