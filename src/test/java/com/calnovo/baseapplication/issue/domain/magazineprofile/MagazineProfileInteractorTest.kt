/*
 * Exercises the issue profile screen and MagazineProfileInteractor against the shared test graph.
 * The tests cover reading free and bought issues, contents, recommendations, sharing, more-info,
 * purchase analytics and the metered-paywall CTA. SDK engine requests and analytics events are the
 * observed outputs, and AppStoreBilling grants are reset after each test so purchases do not leak
 * between tests.
 */
package com.calnovo.baseapplication.issue.domain.magazineprofile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.await
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor.SubscriptionType
import com.calnovo.baseapplication.issue.presentation.view.activity.IssueMoreInfoActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.lastEvent
import com.calnovo.baseapplication.markEvents
import com.calnovo.baseapplication.params
import com.calnovo.baseapplication.settings.app
import com.calnovo.baseapplication.settings.appGraph
import com.calnovo.baseapplication.settings.graphWith
import com.calnovo.baseapplication.str
import analytics.AnalyticsSink
import billing.AppStoreBilling
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.ReaderRequest
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.CouponDto
import com.calnovo.services.model.response.PriceBean
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.SubscriptionDto
import fe.ReviewInteractor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import qb.IssueView
import com.calnovo.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class MagazineProfileInteractorTest {

    /**
     * A getter, so every check reads the requests that the current SDK engine has recorded so far.
     */
    private val requests get() = CalnovoPro.sdk().engine.requests

    /**
     * Opens the profile for an issue with source screen "shop". It waits until the issue title is
     * filled in, which means the profile data has loaded.
     */
    private fun profile(issueId: Int, openReader: Boolean = false) = Robolectric.buildActivity(
        MagazineProfileActivity::class.java,
        MagazineProfileActivity.getCallingIntent(app, IssueView(issueId, 0, null, null, null), "shop", openReader)
    ).setup().get().also { activity -> await { activity.findViewById<TextView>(R.id.store_profile_issue).text.isNotEmpty() } }

    @Before
    fun setUp() = markEvents()

    @After
    fun tearDown() = AppStoreBilling.resetForTest()

    /**
     * Builds the interactor from the shared graph; only the configuration can be swapped, for the
     * metered-paywall cases.
     */
    private fun interactor(configuration: ConfigurationRepository = appGraph.configurationRepository) = with(appGraph) {
        MagazineProfileInteractor(
            configuration, RecommendationsInteractor(resourcesRepository, newsstandsService, newsstandsDatabaseRepository),
            calnovoSdkRepository, calnovoAnalyticsRepository, resourcesRepository, sharingRepository, newsstandsDatabaseRepository,
            newsstandsService, ReviewInteractor(app, dialogNavigator, externalLinksNavigator), coroutineDispatchers
        )
    }

    @Test
    fun profileOpenedToReadAFreeIssueOpensTheReaderAndListsContentsAndRecommendations() {
        val activity = profile(101, openReader = true)
        // Issue 101 is free, so opening with openReader sends OPEN_READER straight away, with the
        // entitlement access type.
        await { requests.any { it.action == ReaderRequest.Action.OPEN_READER && it.issueId == 101 } }
        assertEquals(
            str(R.string.an_value_access_type_entitlement), lastEvent(R.string.an_click_issue_profile_read)[str(R.string.an_param_access_type)]
        )
        val recommendations = activity.findViewById<LinearLayout>(R.id.store_profile_recommendations)
        val contents = activity.findViewById<LinearLayout>(R.id.store_profile_contents)
        await { recommendations.childCount > 0 && contents.childCount > 0 }
        contents.getChildAt(0).performClick()
        // The fixture's first contents row is article 1001, which lives in issue 103.
        await { requests.any { it.action == ReaderRequest.Action.OPEN_ARTICLE && it.issueId == 103 && it.articleId == 1001 } }
        recommendations.getChildAt(0).performClick()
        // A recommendation opens another profile; its card event must carry the id of the issue
        // that profile shows.
        val next = shadowOf(activity).nextStartedActivity.getSerializableExtra(MagazineProfileActivity.EXTRA_ISSUE_VIEW) as IssueView
        assertEquals("${next.issueId}", lastEvent(R.string.an_click_issue_profile_card)[str(R.string.an_param_issue_id)])
    }

    @Test
    fun buyingIsRefusedUntilTheStoreReportsItPaidAndMoreInfoShowsTheIssue() {
        val activity = profile(201)
        // Issue 201 is paid, so the read button starts hidden and only buy is offered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.store_profile_read).visibility)
        val buy = activity.findViewById<View>(R.id.store_profile_buy)
        buy.performClick()
        // Without a store grant, buying shows the not-completed toast and sends no reader request
        // for the issue.
        assertEquals(str(R.string.store_purchase_not_completed), ShadowToast.getTextOfLatestToast())
        assertFalse(requests.any { it.issueId == 201 })

        // Once the store reports the issue's product as paid, buying opens the reader with the
        // checkout access type. It then swaps buy for read and sets RESULT_OK.
        AppStoreBilling.grantForTest("issue.20.201")
        buy.performClick()
        await { requests.any { it.action == ReaderRequest.Action.OPEN_READER && it.issueId == 201 } }
        assertEquals(str(R.string.an_value_access_type_checkout), lastEvent(R.string.an_click_issue_profile_read)[str(R.string.an_param_access_type)])
        await { activity.findViewById<View>(R.id.store_profile_read).isShown && !buy.isShown && shadowOf(activity).resultCode == Activity.RESULT_OK }

        activity.findViewById<View>(R.id.store_profile_more_info).performClick()
        // The more-info screen is launched from the intent the profile started, and the issue's
        // description, category and country must show.
        val info = Robolectric.buildActivity(IssueMoreInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Snowshoe routes and warm layers.", info.findViewById<TextView>(R.id.description).text)
        assertEquals("Outdoors", info.findViewById<TextView>(R.id.category_label).text)
        assertEquals("United States", info.findViewById<TextView>(R.id.country).text)
    }

    @Test
    fun shareSendsTheIssueAsText() {
        val activity = profile(101)
        activity.findViewById<View>(R.id.store_profile_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser's inner intent carries the publication and issue names joined by a colon.
        assertEquals("Daily Ledger: January 2024", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun singleIssuePurchaseSendsTheBuyClickWithIdsOnlyThenThePurchaseClick() {
        // In single-issue mode the campaign argument is ignored, and the buy event holds only the
        // issue and publication ids. The purchase event adds the source screen and the
        // single-issue item type.
        interactor().trackClickPurchase(103, 10, 1, "Daily Ledger", null, "", PurchaseMode.SINGLE_ISSUE, "IGNORED", "shop")
        val ids = params(R.string.an_param_issue_id to "103", R.string.an_param_publication_id to "10")
        assertEquals(ids, lastEvent(R.string.an_click_issue_profile_buy))
        assertEquals(
            ids + params(SdkR.string.an_param_source_screen to "shop", R.string.an_param_item_type to str(R.string.an_param_item_type_single_issue)),
            lastEvent(R.string.an_click_issue_purchase)
        )
    }

    @Test
    fun subscriptionPurchaseTakesTheBannerCampaignElseTheCouponsAndAddsThePromotionOnlyToThePurchase() {
        // A monthly subscription whose first price carries a coupon and a free-trial promotion;
        // the product's type 3 maps to Time per the mapping checked at the end.
        val subscription = SubscriptionDto(
            1, 10, ProductDto("sub.10.monthly", "Daily Ledger Monthly", 3, null),
            listOf(PriceBean("3.99", "USD", "monthly", CouponDto("LEDGER1"))), PromotionType.FreeTrialOffer
        )
        val campaign = str(SdkR.string.an_param_banner_campaign_id)
        val base = params(
            R.string.an_param_issue_id to "103", R.string.an_param_publication_id to "10",
            R.string.an_param_item_type to str(R.string.an_param_item_type_subscription), SdkR.string.an_param_source_screen to "shop"
        )
        // A campaign id passed in wins, and the event then carries only the base parameters and
        // that campaign.
        interactor().trackClickPurchase(103, 10, 3, "Daily Ledger", subscription, "monthly", PurchaseMode.SUBSCRIPTION, "SPRING24", "shop")
        assertEquals(base + (campaign to "SPRING24"), lastEvent(R.string.an_click_issue_profile_subscribe))

        // With no campaign passed, the first price's coupon code becomes the campaign id. The
        // subscription name, type, renewal frequency and issue count are added too. The promotion
        // type appears only on the purchase event.
        interactor().trackClickPurchase(103, 10, 3, "Daily Ledger", subscription, "monthly", PurchaseMode.SUBSCRIPTION, null, "shop")
        val subscribe = base + (campaign to "LEDGER1") + params(
            SdkR.string.an_param_subscription_name to "Daily Ledger Monthly", R.string.an_param_subscription_type to "Time",
            SdkR.string.an_param_renewal_frequency to "monthly", SdkR.string.an_param_campaign_num_issues to "1"
        )
        assertEquals(subscribe, lastEvent(R.string.an_click_issue_profile_subscribe))
        assertEquals(
            subscribe + params(R.string.an_param_promotion_type to str(R.string.an_value_promotion_free_trial)),
            lastEvent(R.string.an_click_issue_purchase)
        )
        // getType maps 4, 3, 2 and 0 to Access, Time, Count and SingleIssue.
        assertEquals(listOf(SubscriptionType.Access, SubscriptionType.Time, SubscriptionType.Count, SubscriptionType.SingleIssue),
            listOf(4, 3, 2, 0).map(SubscriptionType::getType))
    }

    @Test
    fun meteredPaywallCtaFallsBackToTheAppsOwnWhenMissing() = runBlocking {
        val metered = interactor(graphWith(mapOf(R.bool.config_metered_paywall_enabled to true)).configurationRepository)
        // Reads the CTA attached to the newest reader request, with null when the request has no
        // metered-paywall info.
        fun lastCta() = requests.last().meteredPaywallInfo?.cta
        // With metered paywall enabled and no CTA given, the app's own CTA string is sent.
        metered.openArticle(103, 10, null)
        assertEquals(str(R.string.meteredpaywall_cta), lastCta())
        // A given CTA is passed through unchanged.
        metered.openArticle(103, 10, "Join now", "2 free articles left")
        assertEquals("Join now", lastCta())
        // With the default configuration, where metered paywall is off, no CTA is attached even
        // when one is given.
        interactor().openArticle(103, 10, "Join now")
        assertNull(lastCta())
    }
}
