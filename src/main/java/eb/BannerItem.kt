/*
 * Turns storefront banner data from the content server into one Kotlin type per banner kind, so a
 * click can be routed by type. Every kind shares an id, title, target and audience condition.
 * Story cards are built from story data the same way. Both are Serializable, so they can sit in
 * storefront rows, which go into parcels by serialization.
 */
package eb

import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import com.calnovo.services.model.response.BannerDto
import com.calnovo.services.model.response.BannerType
import com.calnovo.services.model.response.StoryDto
import qa.CalnovoBaseRecyclerItem
import java.io.Serializable

/** A storefront banner; [trackCondition] is the users it is meant for (null: everyone). */
sealed class BannerItem(val id: Int, val title: String, val targetResource: String?, val trackCondition: ConditionType?) : Serializable {
    companion object {
        /**
         * Used as an expression, this when must cover every BannerType, so a new banner type does
         * not compile until it gets a branch here. Only campaign banners keep the campaign code.
         */
        fun from(dto: BannerDto): BannerItem = with(dto) {
            when (type) {
                BannerType.ISSUE -> IssueBanner(id, title, targetResource, condition)
                BannerType.STORY -> StoryBanner(id, title, targetResource, condition)
                BannerType.CAMPAIGN -> CampaignBanner(id, title, targetResource, condition, campaignCode)
                BannerType.EXTERNAL -> ExternalBanner(id, title, targetResource, condition)
                BannerType.PRODUCT -> ProductBanner(id, title, targetResource, condition)
                BannerType.SCREEN -> ScreenBanner(id, title, targetResource, condition)
            }
        }
    }
}

/** Opens the issue whose id is the target. */
class IssueBanner(id: Int, title: String, target: String?, condition: ConditionType?) : BannerItem(id, title, target, condition)

/** Opens the story whose id is the target. */
class StoryBanner(id: Int, title: String, target: String?, condition: ConditionType?) : BannerItem(id, title, target, condition)

/** Offers the subscription whose id is the target, under a campaign. */
class CampaignBanner(id: Int, title: String, target: String?, condition: ConditionType?, val campaignCode: String?) :
    BannerItem(id, title, target, condition)

/** Opens the web page whose URL is the target. */
class ExternalBanner(id: Int, title: String, target: String?, condition: ConditionType?) : BannerItem(id, title, target, condition)

/** Offers the subscription whose id is the target. */
class ProductBanner(id: Int, title: String, target: String?, condition: ConditionType?) : BannerItem(id, title, target, condition)

/** Opens the app's screen that the target names. */
class ScreenBanner(id: Int, title: String, target: String?, condition: ConditionType?) : BannerItem(id, title, target, condition) {
    /**
     * A null target becomes the empty string, which matches none of the presenter's screen names,
     * so clicking such a banner does nothing.
     */
    val destScreen: String get() = targetResource.orEmpty()
}

/** A story card: one article of an issue. */
data class StoryEntity(
    val id: Int,
    override val issueId: Int,
    override val publicationId: Int,
    val publicationName: String,
    val title: String,
    val summary: String
) : CalnovoBaseRecyclerItem {
    companion object {
        /**
         * Copies the DTO's fields one to one; the story's id becomes [id].
         */
        fun from(dto: StoryDto) = StoryEntity(dto.id, dto.issueId, dto.publicationId, dto.publicationName, dto.title, dto.summary)
    }
}
