/*
 * Drives the home tab's StorefrontFragment inside a real HomeActivity. The tests check loading,
 * the error view and reloads, and the routing of card and banner clicks. They also check the
 * analytics each click sends. The network is controlled through
 * appGraph.newsstandsApi.connectivity, and activities are checked by popping them from
 * Robolectric's started-activity queue. Every test first calls markEvents, so lastEvent reads only
 * this test's events.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.await
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.lastEvent
import com.calnovo.baseapplication.markEvents
import com.calnovo.baseapplication.params
import com.calnovo.baseapplication.settings.appGraph
import com.calnovo.baseapplication.str
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.ReaderRequest
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import eb.CampaignBanner
import eb.ExternalBanner
import eb.IssueBanner
import eb.ProductBanner
import eb.ScreenBanner
import eb.StoryBanner
import eb.StoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import qb.IssueCardItem
import qb.IssueView
import com.calnovo.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class StorefrontFragmentTest {

    private lateinit var activity: HomeActivity
    private lateinit var fragment: StorefrontFragment
    /**
     * A getter, so it always reads the current binding's RecyclerView instead of one captured
     * before start.
     */
    private val rows get() = fragment.binding.recyclerView

    @Before
    fun setUp() = markEvents()

    private fun start() {
        // The activity is run through resume, which is what attaches the storefront fragment.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // single() fails the test unless exactly one StorefrontFragment is attached.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<StorefrontFragment>().single()
    }

    private fun openedProfile(requestCode: Int): IssueView {
        // Pops the started activity, so each call checks a different, later launch.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MagazineProfileActivity::class.java.name, started.intent.component?.className)
        assertEquals(requestCode, started.requestCode)
        // Returns the IssueView the profile was opened with, so callers can check its ids.
        return started.intent.getSerializableExtra(MagazineProfileActivity.EXTRA_ISSUE_VIEW) as IssueView
    }

    @Test
    fun homeTabListsTheStorefrontAndAnIssueCardOpensItsProfile() {
        start()
        // More than two rows means the storefront lists have been laid out, not just a header.
        await { rows.childCount > 2 }
        // The first titled list is the "latest" list, which the analytics assertion below expects.
        val latest = (0 until rows.childCount).map(rows::getChildAt).filterIsInstance<BaseTitledRecyclerView>().first()
        val cards = latest.findViewById<RecyclerView>(R.id.recycler_view)
        await { cards.childCount > 0 }
        cards.getChildAt(0).performClick()

        // Request code 1011 is the code onActivityResult treats as a storefront request in the
        // reload test below.
        assertEquals(202, openedProfile(1011).issueId)
        assertEquals("latest", lastEvent(R.string.an_click_storefront_card)[str(SdkR.string.an_param_list_id)])
    }

    @Test
    fun offlineShowsTheErrorViewWhoseTapLoadsAgain() {
        // Connectivity is cut before start, so the very first load fails.
        appGraph.newsstandsApi.connectivity = { false }
        start()
        val error = fragment.errorView!!
        await { error.visibility == View.VISIBLE }
        assertEquals(0, rows.childCount)

        // Connectivity comes back first, so tapping the error view loads again, succeeds and hides
        // the error.
        appGraph.newsstandsApi.connectivity = { true }
        error.performClick()
        await { rows.childCount > 0 }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun bannerEventCarriesTypeDestinationAndConditionPerBanner() {
        start()
        val type = R.string.an_param_banner_type
        val dest = R.string.an_param_banner_dest_screen
        val condition = R.string.an_param_banner_condition
        val cases = listOf(
            IssueBanner(1, "", "103", ConditionType.SignedIn) to
                params(type to str(R.string.an_param_banner_type1), dest to "103", condition to str(R.string.an_param_banner_condition_signed_in)),
            StoryBanner(2, "", null, null) to
                params(type to str(R.string.an_param_banner_type3), dest to "", condition to str(R.string.an_param_banner_condition_empty)),
            CampaignBanner(3, "", "3", ConditionType.NotSubscribed, "SPRING24") to params(
                type to str(R.string.an_param_banner_type3), dest to "3", SdkR.string.an_param_banner_campaign_id to "SPRING24",
                condition to str(R.string.an_param_banner_condition_no_subscription)
            ),
            ExternalBanner(4, "", "https://example.com", ConditionType.SignedOut) to params(
                type to str(R.string.an_param_banner_type4), dest to "https://example.com", condition to str(R.string.an_param_banner_condition_signed_out)
            ),
            ProductBanner(5, "", "1", ConditionType.Subscribed) to params(
                type to str(R.string.an_param_banner_type2), dest to str(R.string.an_screen_product_page),
                condition to str(R.string.an_param_banner_condition_subscription)
            ),
            ScreenBanner(6, "", "library", null) to
                params(type to str(R.string.an_param_banner_type5), dest to "library", condition to str(R.string.an_param_banner_condition_empty))
        )
        for ((banner, expected) in cases) {
            fragment.onBannerClickedListener(banner)
            assertEquals(expected + params(SdkR.string.an_param_banner_id to "${banner.id}"), lastEvent(R.string.an_click_banner_top))
            // Only the issue banner opens a profile, so only it pops a started activity; the other
            // banners leave the queue alone.
            if (banner is IssueBanner) assertEquals(103, openedProfile(1011).issueId)
        }
    }

    @Test
    fun cardClickRoutesByListType() {
        start()
        val card = View(activity)
        val issue = IssueCardItem(301, 30, "Soups & Stews", "Kitchen Table", "recommended-301")
        val clickedList = str(R.string.an_param_clicked_list_name)

        fragment.onClickRecyclerItem(card, issue, "recommended", 0, "recommendation", "Recommended for you")
        assertEquals("recommended-301", openedProfile(1012).recommendationId)
        assertEquals(str(R.string.an_list_recommended_issues), lastEvent(R.string.an_click_storefront_card)[clickedList])

        fragment.onClickRecyclerItem(card, StoryEntity(1003, 202, 20, "Trail & Summit", "", ""), "top_stories", 0, "article", "Top stories")
        assertEquals("1003", lastEvent(R.string.an_click_storefront_card)[str(R.string.an_param_article_id)])
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(shadowOf(loading).isCancelable)
        assertSame(fragment, shadowOf(loading).onCancelListener)
        // Waits until the SDK engine has received the OPEN_ARTICLE request for story 1003 and the
        // loading dialog has gone away.
        await { CalnovoPro.sdk().engine.requests.any { it.action == ReaderRequest.Action.OPEN_ARTICLE && it.articleId == 1003 } && !loading.isShowing }
        // With the network off, the same click must still end with no dialog left showing.
        appGraph.newsstandsApi.connectivity = { false }
        fragment.onClickRecyclerItem(card, StoryEntity(1003, 202, 20, "Trail & Summit", "", ""), "top_stories", 0, "article", "Top stories")
        await { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @Test
    fun onlySuccessfulResultsOfTheStorefrontsRequestsReload() {
        start()
        await { rows.childCount > 0 }
        fragment.onActivityResult(1011, Activity.RESULT_CANCELED, null)
        assertEquals(1f, rows.alpha)
        fragment.onActivityResult(1011, Activity.RESULT_OK, null)
        assertTrue(rows.alpha < 1f)
        await { rows.alpha == 1f }
    }

    @Test
    fun aFailedLoadStopsTheSpinnerAndUnfadesTheListAndARegainedConnectionLoadsAgain() {
        start()
        await { rows.childCount > 0 }
        val swipe = fragment.binding.swipeRefreshLayout
        appGraph.newsstandsApi.connectivity = { false }
        swipe.isRefreshing = true
        fragment.presenter.loadStorefront()
        await { rows.alpha == 1f && !swipe.isRefreshing }

        appGraph.newsstandsApi.connectivity = { true }
        // The list is emptied first, so rows appearing afterwards can only come from the reload
        // that the network callbacks start.
        fragment.loadStorefrontLists(emptyList())
        val network = ShadowNetwork.newInstance(1)
        // Calls onLost and then onAvailable on every callback registered with the
        // ConnectivityManager shadow, as a real reconnect would.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(network); it.onAvailable(network) }
        await { rows.adapter!!.itemCount > 0 }
    }
}
