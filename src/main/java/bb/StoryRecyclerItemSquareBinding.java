/*
 * Binds a square story card: image with placeholder and wrapper, section, title, excerpt, issue
 * and publication names, and reading time, all inside a MaterialCardView root. inflate creates the
 * card and passes it to bind, which checks twelve children by ID in a fixed order and throws on
 * the first one missing. The root serves as both rootView and articleCard, so it needs no lookup.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app2920.R;
import com.google.android.material.card.MaterialCardView;
import com.calnovo.core.presentation.view.ImageViewCroppedTop;

/**
 * View wrapper for the story_recycler_item_square.xml layout.
 */
public final class StoryRecyclerItemSquareBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object as articleCard.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView: bind takes the root itself for this field instead of searching for
     * an ID.
     */
    @NonNull
    public final MaterialCardView articleCard;

    /**
     * Looked up and required like the visible views, so a layout without this guideline fails to
     * bind.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageView readingTimeIv;

    @NonNull
    public final TextView storyExcerpt;

    @NonNull
    public final TextView storyHeadingSeparation;

    /**
     * Declared with its own view type, so the lookup returns it as that type; a view with this ID
     * of another type fails at that point with ClassCastException.
     */
    @NonNull
    public final ImageViewCroppedTop storyImage;

    @NonNull
    public final ImageView storyImagePlaceholder;

    @NonNull
    public final FrameLayout storyImageWrapper;

    @NonNull
    public final TextView storyIssueName;

    @NonNull
    public final TextView storyPublicationName;

    @NonNull
    public final TextView storyReadingTime;

    @NonNull
    public final TextView storySection;

    @NonNull
    public final TextView storyTitle;

    /**
     * Private; only bind calls it, and the long run of TextView parameters must stay in the same
     * order as bind's arguments.
     */
    private StoryRecyclerItemSquareBinding(@NonNull MaterialCardView rootView,
                                           @NonNull MaterialCardView articleCard,
                                           @NonNull Guideline bottomGuideline,
                                           @NonNull ImageView readingTimeIv,
                                           @NonNull TextView storyExcerpt,
                                           @NonNull TextView storyHeadingSeparation,
                                           @NonNull ImageViewCroppedTop storyImage,
                                           @NonNull ImageView storyImagePlaceholder,
                                           @NonNull FrameLayout storyImageWrapper,
                                           @NonNull TextView storyIssueName,
                                           @NonNull TextView storyPublicationName,
                                           @NonNull TextView storyReadingTime,
                                           @NonNull TextView storySection,
                                           @NonNull TextView storyTitle) {
        this.rootView = rootView;
        this.articleCard = articleCard;
        this.bottomGuideline = bottomGuideline;
        this.readingTimeIv = readingTimeIv;
        this.storyExcerpt = storyExcerpt;
        this.storyHeadingSeparation = storyHeadingSeparation;
        this.storyImage = storyImage;
        this.storyImagePlaceholder = storyImagePlaceholder;
        this.storyImageWrapper = storyImageWrapper;
        this.storyIssueName = storyIssueName;
        this.storyPublicationName = storyPublicationName;
        this.storyReadingTime = storyReadingTime;
        this.storySection = storySection;
        this.storyTitle = storyTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryRecyclerItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryRecyclerItemSquareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated without attaching so the card, not parent, is returned and bound.
        View rootView = inflater.inflate(R.layout.story_recycler_item_square, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The root cast comes first, then the child lookups in field order; id tracks the ID being
     * searched so the failure path can name it.
     */
    @NonNull
    public static StoryRecyclerItemSquareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // Unchecked cast: a root that is not a MaterialCardView throws ClassCastException before
        // any child lookup.
        MaterialCardView articleCard = (MaterialCardView) rootView;
        id = R.id.bottom_guideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline == null) {
            break missingId;
        }
        id = R.id.reading_time_iv;
        ImageView readingTimeIv = ViewBindings.findChildViewById(rootView, id);
        if (readingTimeIv == null) {
            break missingId;
        }
        id = R.id.story_excerpt;
        TextView storyExcerpt = ViewBindings.findChildViewById(rootView, id);
        if (storyExcerpt == null) {
            break missingId;
        }
        id = R.id.story_heading_separation;
        TextView storyHeadingSeparation = ViewBindings.findChildViewById(rootView, id);
        if (storyHeadingSeparation == null) {
            break missingId;
        }
        id = R.id.story_image;
        ImageViewCroppedTop storyImage = ViewBindings.findChildViewById(rootView, id);
        if (storyImage == null) {
            break missingId;
        }
        id = R.id.story_image_placeholder;
        ImageView storyImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (storyImagePlaceholder == null) {
            break missingId;
        }
        id = R.id.story_image_wrapper;
        // The wrapper, image and placeholder are three separate required views; losing any one of
        // them makes bind throw.
        FrameLayout storyImageWrapper = ViewBindings.findChildViewById(rootView, id);
        if (storyImageWrapper == null) {
            break missingId;
        }
        id = R.id.story_issue_name;
        TextView storyIssueName = ViewBindings.findChildViewById(rootView, id);
        if (storyIssueName == null) {
            break missingId;
        }
        id = R.id.story_publication_name;
        TextView storyPublicationName = ViewBindings.findChildViewById(rootView, id);
        if (storyPublicationName == null) {
            break missingId;
        }
        id = R.id.story_reading_time;
        TextView storyReadingTime = ViewBindings.findChildViewById(rootView, id);
        if (storyReadingTime == null) {
            break missingId;
        }
        id = R.id.story_section;
        TextView storySection = ViewBindings.findChildViewById(rootView, id);
        if (storySection == null) {
            break missingId;
        }
        id = R.id.story_title;
        TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
        if (storyTitle == null) {
            break missingId;
        }

        // Reached only when all twelve lookups succeeded; rootView is cast again and given as both
        // the root and articleCard.
        return new StoryRecyclerItemSquareBinding((MaterialCardView) rootView, articleCard,
                bottomGuideline, readingTimeIv, storyExcerpt, storyHeadingSeparation, storyImage,
                storyImagePlaceholder, storyImageWrapper, storyIssueName, storyPublicationName,
                storyReadingTime, storySection, storyTitle);
        }
        // Turns the last ID tried into its resource name; if story_title is missing, for example,
        // the message ends in :id/story_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
