// Stand-in for the newsstand content server (no host is reached): a working replacement that answers
// each call from the data file newsstands.json that stubs/data puts on the class path.
package com.calnovo.services

import android.content.Context
import android.net.ConnectivityManager
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ints
import com.calnovo.services.model.mapper.NewsstandsApiConverter.objects
import com.calnovo.services.model.response.InitialDataDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.IssueTocDto
import com.calnovo.services.model.response.StoryDto
import com.calnovo.services.model.response.StorefrontDto
import com.calnovo.services.model.response.StorefrontListDto
import com.calnovo.services.model.response.SubscriptionDto
import org.json.JSONObject
import java.io.IOException

/** Whether the device has a connected network, as its ConnectivityManager reports. */
@Suppress("DEPRECATION")
fun deviceConnectivity(context: Context): () -> Boolean = {
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

/**
 * Every call throws [IOException] while [connectivity] answers false. Results hold only the
 * publications sold in the given newsstand; issues come newest first.
 */
class NewsstandsApi(var connectivity: () -> Boolean) {

    constructor(context: Context) : this(deviceConnectivity(context))

    private val data by lazy {
        val stream = checkNotNull(javaClass.classLoader?.getResourceAsStream(DATA_FILE)) { "$DATA_FILE is not on the class path" }
        JSONObject(stream.bufferedReader().use { it.readText() })
    }
    private val publications by lazy { data.getJSONArray("publications").objects().associateBy { it.getInt("id") } }
    private val issues by lazy {
        data.getJSONArray("issues").objects()
            .map { NewsstandsApiConverter.toIssue(it, publications.getValue(it.getInt("publicationId"))) }
            .sortedByDescending { it.releaseDate }
    }

    /** Featured first, then newest issue first. */
    private val stories by lazy {
        val byId = issues.associateBy { it.id }
        data.getJSONArray("stories").objects()
            .map { NewsstandsApiConverter.toStory(it, byId.getValue(it.getInt("issueId"))) }
            .sortedWith(compareByDescending<StoryDto> { it.isFeatured }.thenByDescending { byId.getValue(it.issueId).releaseDate })
    }

    private fun online() {
        if (!connectivity()) throw IOException("No network connection")
    }

    private fun sells(newsstandId: Int, publicationId: Int) =
        newsstandId in publications[publicationId]?.optJSONArray("newsstands").ints()

    private fun issuesIn(newsstandId: Int) = issues.filter { sells(newsstandId, it.publicationId) }

    /** The newest issue of each publication, each marked with a recommendation id of [source]. */
    private fun latestPerPublication(newsstandId: Int, source: String) =
        issuesIn(newsstandId).distinctBy { it.publicationId }.map { it.copy(recommendationId = "$source-${it.id}") }

    /** The app configuration (with its minimum app version) and the newsstands of the international store. */
    fun getInitialData(): InitialDataDto {
        online()
        return InitialDataDto(
            NewsstandsApiConverter.toConfiguration(data.getJSONObject("configuration")),
            data.getJSONArray("newsstands").objects().map(NewsstandsApiConverter::toNewsstand)
        )
    }

    /**
     * Banners meant for a user in this state, every non-empty list cut to [listLimit] items, and the
     * categories that have issues in the newsstand.
     */
    fun getStorefront(newsstandId: Int, signedIn: Boolean, subscribed: Boolean, listLimit: Int): StorefrontDto {
        online()
        val banners = data.getJSONArray("banners").objects().map(NewsstandsApiConverter::toBanner).filter {
            when (it.condition) {
                null -> true
                ConditionType.SignedOut -> !signedIn
                ConditionType.SignedIn -> signedIn
                ConditionType.Subscribed -> subscribed
                ConditionType.NotSubscribed -> !subscribed
            }
        }
        val lists = data.getJSONArray("storefront").objects().map { toList(newsstandId, it, listLimit) }
            .filter { it.issues.isNotEmpty() || it.stories.isNotEmpty() }
        val categoryIds = issuesIn(newsstandId).map { it.categoryId }.toSet()
        val categories = data.getJSONArray("categories").objects().map(NewsstandsApiConverter::toCategory)
            .filter { it.id in categoryIds }
        return StorefrontDto(banners, lists, categories)
    }

    /** One storefront list by its code, cut to [limit] items ("view all"); null for an unknown code. */
    fun getStorefrontList(newsstandId: Int, code: String, limit: Int): StorefrontListDto? {
        online()
        return data.getJSONArray("storefront").objects().firstOrNull { it.getString("code") == code }
            ?.let { toList(newsstandId, it, limit) }
    }

    private fun toList(newsstandId: Int, json: JSONObject, limit: Int): StorefrontListDto {
        val code = json.getString("code")
        val type = json.getString("type")
        val categoryId = json.optInt("categoryId", -1)
        val listIssues = when (type) {
            "issue" -> issuesIn(newsstandId).filter { categoryId == -1 || it.categoryId == categoryId }
            "recommendation" -> latestPerPublication(newsstandId, code)
            else -> emptyList()
        }
        val listStories = if (type == "article") stories.filter { sells(newsstandId, it.publicationId) } else emptyList()
        return StorefrontListDto(code, json.getString("title"), type, listIssues.take(limit), listStories.take(limit))
    }

    /** Issues of the newsstand, narrowed by each filter given. */
    fun getIssues(
        newsstandId: Int,
        ids: Collection<Int>? = null,
        publicationId: Int? = null,
        categoryId: Int? = null,
        limit: Int = Int.MAX_VALUE
    ): List<IssueItemDto> {
        online()
        return issuesIn(newsstandId).filter {
            (ids == null || it.id in ids) && (publicationId == null || it.publicationId == publicationId) &&
                (categoryId == null || it.categoryId == categoryId)
        }.take(limit)
    }

    fun getStories(newsstandId: Int, ids: Collection<Int>): List<StoryDto> {
        online()
        return stories.filter { it.id in ids && sells(newsstandId, it.publicationId) }
    }

    /** The table of contents of the publication's newest issue, at most [limit] articles; null if it has none. */
    fun getIssueToc(newsstandId: Int, publicationId: Int, limit: Int): IssueTocDto? {
        online()
        val issue = issuesIn(newsstandId).firstOrNull { it.publicationId == publicationId } ?: return null
        return IssueTocDto(issue, stories.filter { it.issueId == issue.id }.sortedBy { it.page }.take(limit))
    }

    /** The newest issue of each other publication, same category first; [page] counts from 1. */
    fun getRecommendations(newsstandId: Int, publicationId: Int, limit: Int, page: Int): List<IssueItemDto> {
        online()
        val categoryId = publications[publicationId]?.getInt("categoryId")
        return latestPerPublication(newsstandId, "pub$publicationId")
            .filter { it.publicationId != publicationId }
            .sortedByDescending { it.categoryId == categoryId }
            .drop((page - 1).coerceAtLeast(0) * limit)
            .take(limit)
    }

    /**
     * Subscriptions sold in the newsstand: with [publicationId], that publication's and the
     * all-access ones; with [ids], only those.
     */
    fun getSubscriptions(newsstandId: Int, publicationId: Int? = null, ids: Collection<Int>? = null): List<SubscriptionDto> {
        online()
        return data.getJSONArray("subscriptions").objects().map(NewsstandsApiConverter::toSubscription).filter {
            val pub = it.publicationId
            (pub == null || sells(newsstandId, pub)) && (publicationId == null || pub == null || pub == publicationId) &&
                (ids == null || it.id in ids)
        }
    }

    private companion object {
        const val DATA_FILE = "newsstands.json"
    }
}
