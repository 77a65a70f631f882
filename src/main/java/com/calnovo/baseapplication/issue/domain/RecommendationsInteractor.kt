/*
 * Reads the recommendations switch from app resources, fetches recommendations for the current
 * newsstand, and sends analytics events through AnalyticsTracker. Every event name gets the
 * "recommendation_" prefix, and every parameter is sent as a string.
 */
package com.calnovo.baseapplication.issue.domain

import be.NewsstandsDatabaseRepository
import com.audiencemedia.app2920.R
import com.calnovo.core.data.resources.ResourcesRepository
import ea.AnalyticsTracker
import ve.NewsstandsService
import javax.inject.Inject

/** Recommended issues from the content server, and the events the recommendation engine learns from. */
class RecommendationsInteractor @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
    private val newsstandsService: NewsstandsService,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) {
    /**
     * The switch comes from a boolean resource, not from the server.
     */
    fun getAreRecommendationsEnabled() = resourcesRepository.getBoolean(R.bool.store_recommendations_enabled)

    /** [scenario] names where the recommendations show. */
    fun getRecommendations(publicationId: Int, limit: Int, page: Int, scenario: String) =
        newsstandsService.getRecommendations(newsstandsDatabaseRepository.getNewsstandInfo().id, publicationId, limit, page)

    /**
     * The ids are joined with commas: [3, 7] is sent as "3,7".
     */
    fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>) =
        track("rec_show", "scenario" to scenario, "publication_ids" to publicationIds.joinToString(","))

    /**
     * A null issue id is sent as an empty value rather than left out.
     */
    fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) =
        track("buy_init", "publication_id" to "$publicationId", "issue_id" to issueId?.toString().orEmpty(), "product_type" to "$productType")

    fun trackReadEvent(publicationId: Int, issueId: Int) = track("read", "publication_id" to "$publicationId", "issue_id" to "$issueId")

    fun trackRecClickEvent(scenario: String, publicationId: Int, recommendationId: String?) =
        track("rec_click", "scenario" to scenario, "publication_id" to "$publicationId", "recommendation_id" to recommendationId.orEmpty())

    fun trackViewEvent(publicationId: Int) = track("view", "publication_id" to "$publicationId")

    /**
     * For example, trackViewEvent(42) sends "recommendation_view" with {publication_id: "42"}. If
     * a key is repeated, the map keeps its last value.
     */
    private fun track(type: String, vararg params: Pair<String, String>) =
        AnalyticsTracker.trackEvent("$EVENT_PREFIX$type", params.toMap())

    private companion object {
        const val EVENT_PREFIX = "recommendation_"
    }
}
