// Stand-in for the content API client's converter: turns the content server's JSON into response models.
package com.calnovo.services.model.mapper

import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.response.AppConfigurationDto
import com.calnovo.services.model.response.BannerDto
import com.calnovo.services.model.response.BannerType
import com.calnovo.services.model.response.CategoryDto
import com.calnovo.services.model.response.CouponDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.NewsstandDto
import com.calnovo.services.model.response.PriceBean
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.StoryDto
import com.calnovo.services.model.response.SubscriptionDto
import org.json.JSONArray
import org.json.JSONObject

object NewsstandsApiConverter {

    /** Which users a banner is meant for. */
    enum class ConditionType { SignedOut, SignedIn, Subscribed, NotSubscribed }

    fun JSONArray?.objects(): List<JSONObject> = this?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()

    fun JSONArray?.ints(): List<Int> = this?.let { a -> (0 until a.length()).map { a.getInt(it) } }.orEmpty()

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else getString(name)

    fun toConfiguration(json: JSONObject) = AppConfigurationDto(json.getString("minimumAppVersion"))

    fun toNewsstand(json: JSONObject) = NewsstandDto(json.getInt("id"), json.getString("name"), json.getString("locale"))

    fun toCategory(json: JSONObject) = CategoryDto(json.getInt("id"), json.getString("name"))

    /** An issue without a price is free. */
    fun toIssue(json: JSONObject, publication: JSONObject) = IssueItemDto(
        id = json.getInt("id"),
        publicationId = publication.getInt("id"),
        publicationName = publication.getString("name"),
        name = json.getString("name"),
        releaseDate = json.getString("date"),
        description = json.optString("description"),
        pageCount = json.getInt("pages"),
        categoryId = publication.getInt("categoryId"),
        isFree = json.isNull("price"),
        price = json.text("price"),
        productId = json.text("product")
    )

    fun toStory(json: JSONObject, issue: IssueItemDto) = StoryDto(
        id = json.getInt("id"),
        issueId = issue.id,
        publicationId = issue.publicationId,
        publicationName = issue.publicationName,
        title = json.getString("title"),
        summary = json.optString("summary"),
        page = json.getInt("page"),
        isFeatured = json.optBoolean("featured")
    )

    fun toBanner(json: JSONObject) = BannerDto(
        id = json.getInt("id"),
        type = BannerType.valueOf(json.getString("type")),
        title = json.getString("title"),
        targetResource = json.text("target"),
        campaignCode = json.text("campaign"),
        condition = json.text("condition")?.let { ConditionType.valueOf(it) }
    )

    fun toSubscription(json: JSONObject): SubscriptionDto {
        val product = json.getJSONObject("product")
        return SubscriptionDto(
            id = json.getInt("id"),
            publicationId = if (json.isNull("publicationId")) null else json.getInt("publicationId"),
            product = ProductDto(
                product.getString("id"), product.getString("name"), product.getInt("type"),
                if (product.isNull("credits")) null else product.getInt("credits")
            ),
            prices = json.optJSONArray("prices")?.objects()?.map {
                PriceBean(
                    it.getString("price"), it.getString("currency"), it.getString("frequency"),
                    it.text("coupon")?.let { code -> CouponDto(code) }
                )
            },
            promotionType = json.text("promotion")?.let { PromotionType.valueOf(it) }
        )
    }
}
