/*
 * Checks how ReaderRepositoryImpl configures the reader SDK: its API settings, its notification
 * intents and the callbacks that open the app's screens and send CTA analytics. It also covers the
 * metered-paywall path and the share listener. The first test relies on the setup the app's start
 * has already done. The others call reader() to reconfigure the SDK singleton with a given
 * configuration and then read the SDK's configuration again.
 */
package com.calnovo.baseapplication.initialization.data.repository

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.await
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.lastEvent
import com.calnovo.baseapplication.markEvents
import com.calnovo.baseapplication.settings.app
import com.calnovo.baseapplication.settings.appGraph
import com.calnovo.baseapplication.settings.graphWith
import com.calnovo.baseapplication.str
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.IssueLibrary
import com.calnovo.sdk.ReaderEngine.DownloadEvent
import com.calnovo.sdk.domain.model.external.ArticleInformation
import ff.SharingRepository
import gf.ShareArticleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.calnovo.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class ReaderRepositoryImplTest {

    /**
     * A getter, so each use reads the SDK instance that is current at that moment.
     */
    private val sdk get() = CalnovoPro.sdk()
    /**
     * Article 1003 of issue 202 in publication 20; its title and publication name reappear in the
     * expected share texts.
     */
    private val article = ArticleInformation(1003, 202, 20, "Ten ridge walks", "Trail & Summit", true)

    @Before
    fun setUp() = markEvents()

    /**
     * Pops the next activity started through the application context, which is where the SDK
     * callbacks start their screens.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * Builds ReaderRepositoryImpl from the shared graph but with the given configuration. The same
     * configuration also feeds the sharing repository. initializeReader then overwrites the SDK's
     * configuration, so later reads of sdk.configuration see these settings.
     */
    private fun reader(configuration: ConfigurationRepository) = with(appGraph) {
        ReaderRepositoryImpl(
            app, userManagerRepository, readerConfigurationRepository, configuration, resourcesRepository,
            SharingRepositoryInteractor(SharingRepository(activityProvider, configuration))
        ).initializeReader()
    }

    /**
     * Returns the given parameters of the latest CTA click in the order of the keys, with null for
     * a missing key.
     */
    private fun ctaEvent(vararg keys: Int) = lastEvent(R.string.an_click_cta).let { event -> keys.map { event[str(it)] } }

    @Test
    fun appStartSetsUpTheReaderWhoseCallbacksOpenTheAppsScreens() {
        // No reader() call here: these values come from the setup done when the app started.
        assertEquals(1, sdk.apiConfiguration.newsstandId)
        assertEquals("reader-client", sdk.apiConfiguration.clientId)
        // Reads the tab id that a download notification's intent asks HomeNavigator to open, with
        // 0 when the extra is absent.
        val tab = { event: DownloadEvent -> sdk.engine.downloadIntents.getValue(event).getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0) }
        assertEquals(SdkR.id.menu_read, tab(DownloadEvent.COMPLETED))
        assertEquals(R.id.menu_profile, tab(DownloadEvent.PAUSED_MOBILE_DATA))

        // The conversion box callback called with true opens the profile set to open the reader.
        // Its event reports the reader screen, paywall false and featured article true.
        sdk.configuration.conversionBoxAction!!(app, article, true)
        val free = nextStarted()
        assertEquals(MagazineProfileActivity::class.java.name, free.component?.className)
        assertTrue(free.getBooleanExtra(MagazineProfileActivity.EXTRA_OPEN_READER, false))
        val keys = intArrayOf(R.string.an_param_dest_screen, R.string.an_param_paywall, R.string.an_param_featured_article)
        assertEquals(listOf(str(R.string.an_screen_issue_reader), "false", "true"), ctaEvent(*keys))

        // The paywall button opens the profile without the open-reader extra and reports the
        // profile screen with paywall true.
        sdk.configuration.paywallConversionButtonAction!!(app, article)
        assertFalse(nextStarted().hasExtra(MagazineProfileActivity.EXTRA_OPEN_READER))
        assertEquals(listOf(str(R.string.an_screen_issue_profile), "true", "false"), ctaEvent(*keys))

        // After the reader opens issue 101, a thank-you click marks that issue archived and sends
        // the user to the read tab.
        sdk.engine.openReader(101)
        assertTrue(sdk.preferences.clickThankYouForReadingButton(CalnovoProPreferences.IssueViewIdentifier(101, 10)))
        assertEquals(listOf(101), sdk.library.list(IssueLibrary.Tab.ARCHIVED).map { it.issueId })
        assertEquals(SdkR.id.menu_read, nextStarted().getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0))
    }

    @Test
    fun meteredBannerOpensTheProfileElseTheAycrPageWhichOffersSubscriptions() {
        // With metered paywall enabled, the banner opens the issue profile, tagged with the
        // article-counter CTA as its origin.
        reader(graphWith(mapOf(R.bool.config_metered_paywall_enabled to true)).configurationRepository)
        sdk.configuration.meteredPaywallBannerAction!!(app, 10, 103)
        val metered = nextStarted()
        assertEquals(MagazineProfileActivity::class.java.name, metered.component?.className)
        assertEquals(str(SdkR.string.zsdk_an_value_sourcescreen_article_counter_cta), metered.getStringExtra("EXTRA_PARAM_ORIGIN"))

        // With the default configuration the same banner opens the AYCR start-reading page
        // instead.
        reader(appGraph.configurationRepository)
        sdk.configuration.meteredPaywallBannerAction!!(app, 10, 103)
        val aycrIntent = nextStarted()
        assertEquals(AycrStartReadingActivity::class.java.name, aycrIntent.component?.className)

        // A saved user makes the AYCR page show the subscription dialog instead of asking the user
        // to sign in.
        appGraph.userRepository.saveUser("reader-1", "reader@example.com")
        val aycr = Robolectric.buildActivity(AycrStartReadingActivity::class.java, aycrIntent).setup().get()
        (aycr.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(1).performClick()
        val dialog = { aycr.supportFragmentManager.findFragmentByTag(MultisubscriptionDialog.TAG)?.view }
        await { dialog() != null }
        val list = dialog() as LinearLayout
        // Three children: a status text at index 0 and one button per subscription offer after it.
        await { list.childCount == 3 }
        // Each offer button reads as the product name, a colon and then the price details; only
        // the part before the colon is compared.
        assertEquals(listOf("Daily Ledger Monthly", "All Access Yearly"), (1..2).map { (list.getChildAt(it) as Button).text.split(':')[0] })
        list.getChildAt(2).performClick()
        // The store has granted nothing, so the purchase is refused. The subscribe event still
        // carries the issue id 103 that was passed to the banner action.
        assertEquals(str(R.string.store_purchase_not_completed), (list.getChildAt(0) as TextView).text)
        assertEquals("103", lastEvent(R.string.an_click_issue_profile_subscribe)[str(R.string.an_param_issue_id)])
    }

    @Test
    fun readerGetsTheArticleLinkSharerTheStorySharerOrNone() {
        // Reconfigures the reader with the overrides and returns the text the share listener
        // places in the chooser's inner intent. It returns null when the SDK has no share
        // listener.
        fun sharedText(vararg overrides: Pair<Int, Any>): String? {
            reader(graphWith(overrides.toMap()).configurationRepository)
            val listener = sdk.configuration.shareStoryListener as ShareArticleListener? ?: return null
            listener.onShareArticle(article)
            return nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        }
        val link = R.string.config_share_story_link to "https://newsstand.example/story/"
        // A configured link gives the title, a newline, then the link followed by the article id.
        // Without a link the text is the title with the publication in brackets, and the disable
        // flag removes the share listener altogether.
        assertEquals("Ten ridge walks\nhttps://newsstand.example/story/1003", sharedText(link))
        assertEquals("Ten ridge walks (Trail & Summit)", sharedText())
        assertNull(sharedText(link, R.bool.config_share_story_link_disabled to true))
    }
}
