/*
 * Checks the rules behind the profile, about, library, reader and support settings by building
 * presenters straight from an app graph and reading the rows they return. Rows are fetched with
 * runBlocking on getItems, and their click or selection lambdas are called directly, so no screen
 * is involved except where a click starts an activity. graphWith takes resource ids mapped to the
 * values a case needs, while appGraph is used as it is. Analytics checks count only events logged
 * after the test instance was created, and every presenter shares the one FakeView.
 */
package com.calnovo.baseapplication.settings

import android.content.Intent
import android.net.ConnectivityManager
import analytics.AnalyticsSink
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppGraph
import com.calnovo.baseapplication.settings.domain.LibrarySettingsPresenter
import com.calnovo.baseapplication.settings.presentation.PaymentSummaryActivity
import com.calnovo.baseapplication.settings.presentation.presenter.AboutPresenter
import com.calnovo.baseapplication.settings.presentation.presenter.ContactUsClickListener
import com.calnovo.baseapplication.settings.presentation.presenter.SupportPresenter
import com.calnovo.baseapplication.user.presentation.presenter.ProfilePresenter
import com.calnovo.baseapplication.user.presentation.presenter.ReaderPreferencesPresenter
import com.calnovo.baseapplication.user.presentation.view.PreferenceSelectorItem
import com.calnovo.baseapplication.webview.presentation.WebViewActivity
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import kotlinx.coroutines.runBlocking
import od.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zc.AppVersionItem
import zc.DropdownSettingItem
import zc.ProfileIcon
import zc.ProfileItem
import zendesk.Zendesk

@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    private val view = FakeView()

    /**
     * Each call builds a fresh profile presenter from the graph, so its rows reflect the user
     * saved just before.
     */
    private fun profile(g: AppGraph) = ProfilePresenter(
        view, g.resourcesRepository, g.userRepository, g.newsstandsInteractor, g.configurationRepository,
        g.settingsInteractor, g.calnovoAnalyticsRepository, g.appNavigator, g.regionsRepository, g.coroutineDispatchers
    )

    private fun profileTitles(overrides: Map<Int, Any> = emptyMap()) =
        runBlocking { profile(graphWith(overrides)).getItems() }.map { (it as ProfileItem).title }

    /**
     * JUnit makes a new instance for each test, so this records how many events the shared sink
     * already held before the test ran. events(name) counts matches logged after that mark.
     */
    private val eventsBefore = AnalyticsSink.events.size

    private fun events(name: String) = AnalyticsSink.events.drop(eventsBefore).count { it.name == name }

    @Test
    fun profileRowsFollowSignInStateAndConfiguration() {
        // Signed out, with the default configuration, the list starts with Sign in and ends with
        // Store. Once a user is saved, the saved email takes the place of Sign in and Favorites
        // follows it.
        assertEquals(listOf("Sign in", "Preferences", "Support", "About", "Store"), profileTitles())
        appGraph.userRepository.saveUser("u1", "reader@example.com")
        assertEquals(
            listOf("reader@example.com", "Favorites", "Preferences", "Support", "About", "Store"),
            profileTitles(mapOf(R.bool.config_giap_enabled to true, R.bool.config_amazon_iap_enabled to true))
        )
        // For a social account with favorites and store turned off, the expected list leads with
        // Account, has Payment information twice, and has no Favorites or Store row.
        appGraph.userRepository.saveUser("u1", "reader@example.com", socialAccount = true)
        assertEquals(
            listOf("Account", "Payment information", "Payment information", "Preferences", "Support", "About"),
            profileTitles(
                mapOf(
                    R.bool.config_amazon_iap_enabled to true, R.bool.config_giap_migration_info_enabled to true,
                    R.bool.config_favorites_enabled to false, R.bool.config_store_enabled to false
                )
            )
        )
    }

    @Test
    fun storeFlagSplitsTheNewsstandLocaleIntoCountryAndLanguage() {
        // The store row is last and carries a flag icon whose region holds the country code, the
        // language code and the country's display name.
        fun flag() = (runBlocking { profile(appGraph).getItems() }.last() as ProfileItem).icon as ProfileIcon.Flag
        assertEquals(Region("US", "en", "United States"), flag().region)
    }

    @Test
    fun paymentInformationRowOpensWhatTheStoreHolds() {
        appGraph.userRepository.saveUser("u1", "reader@example.com")
        val rows = runBlocking { profile(graphWith(mapOf(R.bool.config_amazon_iap_enabled to true))).getItems() }
        (rows.first { (it as ProfileItem).title == "Payment information" } as ProfileItem).clickListener()
        val summary = launchStarted()
        assertTrue(summary is PaymentSummaryActivity)
        assertTrue("No purchases yet." in texts(summary.window.decorView))
    }

    @Test
    fun everyEleventhTapOnTheVersionRowTogglesTestMode() {
        val g = appGraph
        val about = AboutPresenter(
            view, g.configurationRepository, g.resourcesRepository, g.calnovoAnalyticsRepository, g.settingsInteractor,
            g.authenticationTrackerInteractor, g.appNavigator, g.webViewNavigator, g.settingsNavigator, g.coroutineDispatchers
        )
        val version = runBlocking { about.getItems() }.last() as AppVersionItem
        // Ten taps leave test mode off and the eleventh turns it on. Eleven more turn it off
        // again, so the count restarts after each toggle.
        repeat(10) { version.onClick() }
        assertFalse(g.settingsInteractor.isTestModeEnabled())
        version.onClick()
        assertTrue(g.settingsInteractor.isTestModeEnabled())
        repeat(11) { version.onClick() }
        assertFalse(g.settingsInteractor.isTestModeEnabled())
    }

    @Test
    fun autoDeleteModeMapsToMenuItemsAndBack() {
        val g = appGraph
        fun row() = runBlocking {
            LibrarySettingsPresenter(
                view, g.resourcesRepository, g.librarySettingsInteractor, g.configurationRepository, g.settingsInteractor,
                g.calnovoAnalyticsRepository, g.appNavigator, g.coroutineDispatchers
            ).getItems()
        }.filterIsInstance<DropdownSettingItem>().single()
        // A fresh presenter is built for each read, so each read shows the mode the repository
        // holds rather than state kept in an earlier row.
        assertEquals(R.id.delete_download_never, row().autoDeleteModeId)
        row().onItemSelected(R.id.delete_download_week)
        assertEquals(AutoDeleteMode.WEEK, g.readerConfigurationRepository.getAutoDeleteMode())
        assertEquals(R.id.delete_download_week, row().autoDeleteModeId)
        row().onItemSelected(R.id.delete_download_month)
        assertEquals(R.id.delete_download_month, row().autoDeleteModeId)
        row().onItemSelected(R.id.delete_download_never)
        assertEquals(AutoDeleteMode.NEVER, g.readerConfigurationRepository.getAutoDeleteMode())
        // Of the week, month and never selections, exactly one logged event carries the term 1
        // month.
        assertEquals(1, AnalyticsSink.events.drop(eventsBefore).count { it.params["term"] == "1 month" })
    }

    @Test
    fun cellularAndThumbnailSettingsAreSavedAndTrackedOnlyOnChange() {
        val interactor = appGraph.librarySettingsInteractor
        // Saving true for either setting logs neither disable_wifi nor enable_thumb. Saving false
        // twice for cellular logs enable_wifi once, so repeating an unchanged value adds no event,
        // and turning cellular off is what logs enable_wifi.
        interactor.saveDownloadUsingCellular(true)
        interactor.saveEnableThumbnailNavigation(true)
        assertEquals(0, events("disable_wifi") + events("enable_thumb"))
        interactor.saveDownloadUsingCellular(false)
        interactor.saveDownloadUsingCellular(false)
        interactor.saveEnableThumbnailNavigation(false)
        assertFalse(interactor.getDownloadUsingCellular())
        assertFalse(interactor.getEnableThumbnailNavigation())
        assertEquals(listOf(1, 1), listOf(events("enable_wifi"), events("disable_thumb")))
    }

    @Test
    fun readingModeOptionsKeepKnownCodesAndUnknownChoicesFallBackToPdf() {
        // Of the three configured codes only two come back as options, Text and PDF, so epub is
        // not offered.
        val g = graphWith(mapOf(R.array.config_reading_modes to arrayOf("html", "epub", "pdf")))
        val selector = runBlocking {
            ReaderPreferencesPresenter(
                view, g.resourcesRepository, g.configurationRepository, g.settingsInteractor, g.calnovoAnalyticsRepository,
                g.appNavigator, g.librarySettingsInteractor, g.coroutineDispatchers
            ).getItems()
        }.filterIsInstance<PreferenceSelectorItem>().single()
        assertEquals(listOf("Text" to ReadMode.TEXT.value, "PDF" to ReadMode.PDF.value), selector.options.map { it.title to it.option })
        selector.action(ReadMode.TEXT.value)
        assertEquals(ReadMode.TEXT.value, g.readerConfigurationRepository.getDefaultReadingMode())
        // 7 matches no read mode, so the stored default falls back to the PDF value.
        selector.action(7)
        assertEquals(ReadMode.PDF.value, g.readerConfigurationRepository.getDefaultReadingMode())
    }

    @Test
    @Suppress("DEPRECATION")
    fun contactUsUsesZendeskOnlineOrTheUrlOrEmail() {
        fun contactUs(overrides: Map<Int, Any>) {
            val g = graphWith(overrides)
            val support = SupportPresenter(
                view, g.configurationRepository, g.resourcesRepository, g.settingsInteractor, g.zendeskNavigator,
                g.calnovoAnalyticsRepository, g.deviceMetadataMapper, g.appNavigator, g.webViewNavigator,
                g.externalLinksNavigator, g.coroutineDispatchers
            )
            // Each call builds a support presenter on a graph with the given overrides, then runs
            // the contact-us listener with the device metadata, as a tap would.
            ContactUsClickListener(support, view).invoke(g.settingsInteractor.getDeviceMetadata())
        }
        appGraph.userRepository.saveUser("u7", "reader@example.com")
        contactUs(emptyMap())
        // With the default configuration and a network, the Zendesk contact form opens, tagged
        // with the saved user's id.
        assertTrue(Zendesk.shown.last().contactForm && "user_id:u7" in Zendesk.shown.last().tags)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        // With the active network cleared, the same call instead reports one network error to the
        // view. The saved network is put back before the next case.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        contactUs(emptyMap())
        assertEquals(1, view.networkErrors)
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // With Zendesk contact turned off and a URL configured, a web view opens that URL with an
        // app_version query appended. By then only one click_contact_us event has been logged
        // across the three calls.
        contactUs(mapOf(R.bool.zendesk_show_contact_us to false, R.string.config_contact_us_url to "https://help.example/contact"))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)!!.startsWith("https://help.example/contact?app_version="))
        assertEquals(1, events("click_contact_us"))

        // With no URL either, the fallback is a SENDTO mail intent whose body includes the user
        // id.
        contactUs(mapOf(R.bool.zendesk_show_contact_us to false))
        val email = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@newsstand.example", email.dataString)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("user_id: u7"))
    }
}
