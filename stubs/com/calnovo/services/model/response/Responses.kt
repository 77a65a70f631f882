// Stand-in for the content API client's response models, as the newsstand content server replacement fills them.
package com.calnovo.services.model.response

import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType

/** [productId] is the store product of a single-issue purchase; null for a free issue. */
data class IssueItemDto(
    val id: Int,
    val publicationId: Int,
    val publicationName: String,
    val name: String,
    val releaseDate: String,
    val description: String,
    val pageCount: Int,
    val categoryId: Int,
    val isFree: Boolean,
    val price: String?,
    val productId: String?,
    val recommendationId: String? = null
)

data class StoryDto(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val publicationName: String,
    val title: String,
    val summary: String,
    val page: Int,
    val isFeatured: Boolean
)

enum class BannerType { ISSUE, STORY, EXTERNAL, PRODUCT, SCREEN, CAMPAIGN }

/**
 * [targetResource] by [type]: ISSUE an issue id, STORY a story id, EXTERNAL a URL, PRODUCT and
 * CAMPAIGN a subscription id, SCREEN a screen name. [condition] null means shown to everyone.
 */
data class BannerDto(
    val id: Int,
    val type: BannerType,
    val title: String,
    val targetResource: String?,
    val campaignCode: String?,
    val condition: ConditionType?
)

data class CategoryDto(val id: Int, val name: String)

/** [type] is "issue", "article" or "recommendation"; only the matching item list is filled. */
data class StorefrontListDto(
    val code: String,
    val title: String,
    val type: String,
    val issues: List<IssueItemDto>,
    val stories: List<StoryDto>
)

data class StorefrontDto(val banners: List<BannerDto>, val lists: List<StorefrontListDto>, val categories: List<CategoryDto>)

/** [localeCode] is "language_COUNTRY", e.g. "en_US". */
data class NewsstandDto(val id: Int, val name: String, val localeCode: String)

/** [minimumAppVersion] is a dotted version name; older apps must update. */
data class AppConfigurationDto(val minimumAppVersion: String)

data class InitialDataDto(val configuration: AppConfigurationDto, val newsstands: List<NewsstandDto>)

/** An issue's table of contents: its articles in page order. */
data class IssueTocDto(val issue: IssueItemDto, val articles: List<StoryDto>)

data class CouponDto(val campaignCode: String?)

data class PriceBean(val price: String, val currency: String, val frequency: String, val couponDto: CouponDto?)

/** [type]: 2 count of issues, 3 time, 4 access; [credits] the issues a count subscription gives. */
data class ProductDto(val id: String, val name: String, val type: Int, val credits: Int?)

/** [publicationId] null is an all-access subscription. */
data class SubscriptionDto(
    val id: Int,
    val publicationId: Int?,
    val product: ProductDto,
    val prices: List<PriceBean>?,
    val promotionType: PromotionType?
)
