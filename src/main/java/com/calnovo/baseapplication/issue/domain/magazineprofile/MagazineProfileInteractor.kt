/*
 * Serves the magazine profile screen by opening issues and articles through the SDK repository,
 * fetching the table of contents and recommendations, and sending analytics and
 * recommendation-tracking events. Public actions such as openReader and trackClickPurchase fan out
 * into private helpers: some build a SparseArray of resource-id keyed parameters for the analytics
 * repository, and others hand a recommendationsInteractor call to launch so the caller does not
 * wait for it. Several flows fill one parameter array in steps and send it more than once, so the
 * order of puts decides which event carries which field. Configuration flags gate the metered
 * paywall, newsstand table of contents, recommendations and sharing.
 */
package com.calnovo.baseapplication.issue.domain.magazineprofile

import android.util.SparseArray

import androidx.core.util.set

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.domain.model.external.MeteredPaywallInfo
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto

import gf.MagazineShareInfo

import java.util.HashMap

import javax.inject.Inject

import nb.IssueTocList

import ob.IssueTocMapper

import qb.RecommendationItem

import ve.NewsstandsService

import com.calnovo.core.data.configuration.ConfigurationRepository

import ra.CalnovoSdkRepository

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository

import com.calnovo.core.data.resources.ResourcesRepository

import ff.SharingRepository

import be.NewsstandsDatabaseRepository

import fe.ReviewInteractor

import com.calnovo.core.coroutines.CoroutineDispatchers

import com.calnovo.core.coroutines.launch

import ea.AnalyticsTracker

/**
 * All collaborators are injected. The class keeps no mutable state of its own, so each call
 * depends only on its arguments and on what the repositories return.
 */
class MagazineProfileInteractor @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsService: NewsstandsService,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers) {

    // Metered paywall
    suspend fun openArticle(issueId: Int, publicationId: Int, meteredPaywallCta: String? = null, meteredPaywallMessage : String = "", articleId: Int? = null) {
        // Stays null unless the metered paywall is enabled, so the SDK gets no paywall info when
        // the feature is off.
        var meteredPaywall: MeteredPaywallInfo? = null
        if (configurationRepository.isMeteredPaywallEnabled()) {
            // A null or empty CTA falls back to the meteredpaywall_cta resource string. For
            // example, passing "" or null uses the resource text, and "Subscribe" is kept as it
            // is. The message is passed through unchanged and defaults to "".
            meteredPaywall = MeteredPaywallInfo(
                    if (meteredPaywallCta.isNullOrEmpty()) { resourcesRepository.getString(R.string.meteredpaywall_cta) } else { meteredPaywallCta },
                    meteredPaywallMessage)
        }
        calnovoSdkRepository.openArticle(issueId, publicationId, articleId, meteredPaywall)
        // A review request follows the article open, in the same order as openReader.
        reviewInteractor.requestReview()
    }

    suspend fun openReader(issueId: Int, publicationId: Int, fromCheckout: Boolean) {
        // The reader is opened first. The open-click event and the recommendation read event
        // follow it, and the review request comes last.
        calnovoSdkRepository.openReader(issueId)
        trackOpenIssueClickEvent(issueId, publicationId.toString(), fromCheckout)
        trackReadEventYusp(issueId, publicationId)
        reviewInteractor.requestReview()
    }

    suspend fun getIssueTocInformationList(publicationId: Int): IssueTocList? {
        if(!configurationRepository.isNewsstandEnabled()) {
            val newsstandInfo = newsstandsDatabaseRepository.getNewsstandInfo()
            // Takes the id from the stored newsstand info and passes a fixed 10 as the third
            // argument. Whatever the service returns is mapped into an IssueTocList.
            return IssueTocMapper.transformToIssueTocList(
                newsstandsService.getIssueTocList(newsstandInfo.id, publicationId, 10))
        }
        return null
    }

    // RECOMMENDATIONS
    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? {
        // Returns null when recommendations are disabled, so callers can tell "feature off" apart
        // from an empty result list.
        return if (recommendationsInteractor.getAreRecommendationsEnabled()) {
            recommendationsInteractor.getRecommendations(publicationId, 25, 1, "A_ITEM_YMAL")
        } else {
            null
        }
    }

    // DOWNLOAD
    fun cancelDownload(issueId: Int) {
        launch({ calnovoSdkRepository.cancelDownload(issueId) }, dispatchers = CoroutineDispatchers())
    }

    // SHARE
    fun shareMagazine(issueId: Int, issueName: String, publicationId: Int, publicationName: String) {
        // Does nothing when sharing is disabled in configuration.
        if (configurationRepository.isSharingEnabled()) {
            sharingRepository.share(MagazineShareInfo(issueId, issueName, publicationId, publicationName))
        }
    }

    // GOOGLE PURCHASE
    fun shouldHandleGooglePurchase() = configurationRepository.isGooglePurchaseEnabled()

    // ANALYTICS
    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        // Keys are string resource ids, and values are the already-formatted parameter values.
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(SdkR.string.an_param_publication_name, publicationName)

        calnovoAnalyticsRepository.trackClickAddLibrary(R.string.an_click_issue_add_library, params)
    }

    fun trackClickIssueProfileCard(publicationId: Int, issueId: Int, recommendationId: String?, position: Int, listName: String, sourceScreen: String, articleId: Int? = null) {
        // Click Issue Profile Card Event
        val params = SparseArray<String>()
        // These use the indexed-set operator from androidx.core.util, which has the same effect as
        // put.
        params[R.string.an_param_publication_id] = publicationId.toString()
        params[R.string.an_param_issue_id] = issueId.toString()
        // The article id is added only when one is given, so profile cards without an article send
        // no article parameter.
        articleId?.let {
            params[R.string.zsdk_an_param_article_id] = articleId.toString()
        }
        params[R.string.an_param_clicked_card_position] = position.toString()
        params[R.string.an_param_clicked_list_name] = listName
        params[SdkR.string.an_param_source_screen] = sourceScreen
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_card, params)

        // RecClickEventYusp
        if (listName.contains("Recommended") || listName.contains("recommendation")) {
            trackRecClickEventYusp(publicationId, recommendationId)
        }
    }

    fun trackClickPurchase(issueId: Int, publicationId: Int, productType: Int, publicationName: String,
                           subscriptionDto: SubscriptionDto?, frequency: String, purchaseMode: PurchaseMode, bannerCampaignId: String?, sourceScreen: String) {
        // Picks the single-issue or subscription event set from the purchase mode. Only the
        // subscription branch uses subscriptionDto, frequency and bannerCampaignId.
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(issueId, publicationId, productType, sourceScreen)
            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(issueId, publicationId, productType, subscriptionDto, bannerCampaignId, frequency, sourceScreen)
        }
    }

    fun trackClickSignInReaderAppEvent() {
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_sign_in_reader_app)
    }

    fun trackClickStartReadingReaderAppEvent() {
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_start_reading_reader_app)
    }

    fun trackOnOpenCategoryClick(issueId: String, publicationId: String ) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_publication_id, publicationId)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_category, params)
    }

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_detail_more, params)
    }

    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String) {
        // Unlike the other trackers, this one resolves each key to its string through
        // resourcesRepository and sends a String map straight to AnalyticsTracker instead of the
        // analytics repository.
        val eventParams = HashMap<String, String>()
        eventParams[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
        eventParams[resourcesRepository.getString(SdkR.string.an_param_publication_name)] = publicationName
        eventParams[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        eventParams[resourcesRepository.getString(SdkR.string.an_param_source_screen)] = sourceScreen

        AnalyticsTracker.trackEvent(
                resourcesRepository.getString(R.string.an_event_open_issue_profile),
                eventParams)

        // ViewEventYusp
        trackViewEventYusp(publicationId)
    }

    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        // The list type value is looked up through the analytics repository instead of being
        // hard-coded.
        params.put(R.string.an_param_list_type, calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_issue_profile_list_type_articles))
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_view_all, params)
    }

    fun trackShowRecommendActionEventYusp(recommendations: List<RecommendationItem>) {
        launch({
            // Only the publication ids of the shown items are reported, in list order, under the
            // same "A_ITEM_YMAL" label used for fetching and click tracking.
            val publicationIds = recommendations.map { it.publicationId }
            recommendationsInteractor.trackShowRecommendActionEvent("A_ITEM_YMAL", publicationIds)
        }, dispatchers = coroutineDispatchers)
    }

    fun trackStartPurchase() {
        // Unlike the other events, this one is named by a constant string rather than a resource
        // id.
        calnovoAnalyticsRepository.trackEvent(CLICK_START_PURCHASE)
    }

    // Private methods
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        // The function does not suspend: it hands the call to launch with the injected dispatchers
        // and returns without waiting for it.
        launch({
                recommendationsInteractor.trackBuyInitEvent(publicationId, issueId,  productType)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackOnClickSingleIssueEvents(issueId: Int, publicationId: Int, productType: Int, sourceScreen: String?) {
        // Both single-issue and subscription clicks start with a buy-init event. Only single
        // issues pass an issue id.
        trackBuyInitEventYusp(publicationId, issueId, productType)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())
        // The buy click is sent with just the issue and publication ids. Source screen and item
        // type are put into the same array afterwards, and then it is sent again as the purchase
        // click.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_buy, params)
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        params.put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_single_issue))
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, params)
    }

    private fun trackOnClickSubscriptionEvents(issueId: Int, publicationId: Int, productType: Int, subscriptionDto: SubscriptionDto?,
                                               bannerCampaignId: String?, subscriptionRenewalFrequency: String, sourceScreen: String) {
        // Subscriptions report the buy-init event with a null issue id, so the event is tied to
        // the publication only.
        trackBuyInitEventYusp(publicationId, null, productType)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_subscription))
        params.put(SdkR.string.an_param_source_screen, sourceScreen)

        when {
            // A non-empty banner campaign id takes precedence. In that case none of the
            // subscription details below are added, even when subscriptionDto is present.
            !bannerCampaignId.isNullOrEmpty() -> params.put(SdkR.string.an_param_banner_campaign_id, bannerCampaignId)
            subscriptionDto != null -> {
                // Only the first price entry is checked for a coupon. The coupon's campaign code
                // is used as the banner campaign id when it is non-empty.
                val priceBean = subscriptionDto.prices?.firstOrNull()
                val couponDto = priceBean?.couponDto
                if (couponDto != null && !couponDto.campaignCode.isNullOrEmpty())
                    params.put(SdkR.string.an_param_banner_campaign_id, couponDto.campaignCode)
                params.put(SdkR.string.an_param_subscription_name, subscriptionDto.product.name)
                // The product type code is reduced to an enum name. For example, type 3 is sent as
                // "Time".
                params.put(R.string.an_param_subscription_type, SubscriptionType.getType(subscriptionDto.product.type).name)
                params.put(SdkR.string.an_param_renewal_frequency, subscriptionRenewalFrequency)
                // A null credit count is reported as "1".
                params.put(SdkR.string.an_param_campaign_num_issues, (subscriptionDto.product.credits ?: 1).toString())
            }
        }

        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        // The subscribe click is sent before the promotion type is known. The promotion type is
        // added only to the array that is sent afterwards as the purchase click.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_subscribe, params)

        // A null subscriptionDto or any other promotion type leaves the promotion parameter out.
        when (subscriptionDto?.promotionType) {
            PromotionType.FreeTrialOffer -> params.put(R.string.an_param_promotion_type, calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_free_trial))
            PromotionType.SinglePaymentIntroductoryOffer -> params.put(R.string.an_param_promotion_type, calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_single_payment))
            PromotionType.RecurrentPaymentIntroductoryOffer -> params.put(R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_recurrent_payment))
            else -> {}
        }

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, params)
    }

    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, fromCheckout: Boolean) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId)
        params.put(R.string.an_param_issue_id, issueId.toString())
        // The access type tells whether the reader was opened right after checkout or from an
        // existing entitlement.
        params.put(R.string.an_param_access_type, if (fromCheckout) {
            calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_checkout)
        } else {
            calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_entitlement)
        })

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_read, params)
    }

    /**
     * Reports a read of this issue to the recommendation tracker without blocking openReader.
     */
    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        launch({
            recommendationsInteractor.trackReadEvent(publicationId, issueId)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * The yuspId comes from the clicked card's recommendationId and may be null.
     */
    private fun trackRecClickEventYusp(publicationId: Int, yuspId: String?) {
        launch({
                recommendationsInteractor.trackRecClickEvent("A_ITEM_YMAL", publicationId, yuspId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackViewEventYusp(publicationId: Int) {
        launch({
            recommendationsInteractor.trackViewEvent(publicationId)
        }, dispatchers = coroutineDispatchers)
    }

    companion object {
        private  const val CLICK_START_PURCHASE = "ClickStartPurchase"
    }

    /**
     * Maps the integer product type of a subscription to a name that is used only as an analytics
     * value.
     */
    enum class SubscriptionType {
        SingleIssue,
        Access,
        Time,
        Count;

        companion object {
            /**
             * 4, 3 and 2 map to Access, Time and Count. Every other value, including 1, 0 or a
             * negative number, becomes SingleIssue.
             */
            fun getType(value: Int) =
                    when (value) {
                        4 -> Access
                        3 -> Time
                        2 -> Count
                        else -> SingleIssue
                    }
        }
    }
}
