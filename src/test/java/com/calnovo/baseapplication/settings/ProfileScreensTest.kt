package com.calnovo.baseapplication.settings

import android.content.Intent
import android.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.newsstands.presentation.InternationalStoreActivity
import com.calnovo.baseapplication.settings.presentation.FollowedListActivity
import com.calnovo.baseapplication.settings.presentation.PaymentSummaryActivity
import com.calnovo.baseapplication.settings.presentation.SettingsActivity
import com.calnovo.baseapplication.settings.presentation.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.PreferencesScreen
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileScreen
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import zendesk.Zendesk

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private fun profileTab() = rowsOf(
        AppStart.launch(Intent(app, HomeActivity::class.java).putExtra(HomeNavigator.TAB_MENU_ID_EXTRA, R.id.menu_profile))
    )

    private fun screen(title: String, screen: Enum<*>) =
        AppStart.launch(SettingsActivity.getCallingIntent(app, title, screen))

    private fun choose(label: String) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val menu = popup.menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == label }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    @Test
    fun profileTabLeadsThroughPreferencesToTheLibrarySettings() {
        val tab = profileTab()
        assertEquals(listOf("Sign in", "Preferences", "Support", "About", "Store"), tab.texts().map { it.first() })
        tab.row("Preferences").performClick()
        val preferences = rowsOf(launchStarted())
        assertEquals(listOf("Library", "Download", "Reader", "Notifications"), preferences.texts().map { it.first() })

        preferences.row("Library").performClick()
        val library = rowsOf(launchStarted())
        library.row("Delete downloads").performClick()
        choose("After one month")
        assertEquals(AutoDeleteMode.MONTH, appGraph.readerConfigurationRepository.getAutoDeleteMode())
    }

    @Test
    fun signedInProfileOpensFavoritesAndTheStoreWhereANewsstandIsChosen() {
        startReaderSdk()
        appGraph.userRepository.saveUser("u1", "reader@example.com")
        val tab = profileTab()
        assertEquals(listOf("reader@example.com", "Favorites"), tab.texts().take(2).map { it.first() })
        tab.row("Favorites").performClick()
        assertEquals(FollowedListActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        tab.row("United States").performClick()
        val store = launchStarted() as InternationalStoreActivity
        rowsOf(store).row("United Kingdom").performClick()
        assertEquals(2, appGraph.userManagerRepository.getNewsstandId())
        assertTrue(store.isFinishing)
    }

    @Test
    fun downloadAndReaderPreferencesSaveWhatIsChosen() {
        rowsOf(screen("Preferences", PreferencesScreen.DOWNLOAD_OPTIONS)).row("Download over mobile data").performClick()
        assertFalse(appGraph.readerConfigurationRepository.canDownloadUsingCellular())

        val reader = rowsOf(screen("Preferences", PreferencesScreen.READER))
        reader.row("Page thumbnails").findViewById<SwitchCompat>(R.id.profile_toggle_switch).performClick()
        assertFalse(appGraph.readerConfigurationRepository.shouldEnableThumbnailNavigation())
        reader.row("Reading mode").performClick()
        choose("Text")
        assertEquals(ReadMode.TEXT.value, appGraph.readerConfigurationRepository.getDefaultReadingMode())
    }

    @Test
    fun supportOpensTheHelpCentreAndHowToNavigate() {
        startReaderSdk()
        val support = rowsOf(screen("Support", ProfileScreen.SUPPORT))
        assertEquals(listOf("How to navigate", "FAQ", "Contact us"), support.texts().map { it.first() })
        support.row("FAQ").performClick()
        assertTrue(AppStart.idleUntil { Zendesk.shown.lastOrNull()?.contactForm == false })
        assertEquals("Help Center", Zendesk.shown.last().title)

        support.row("How to navigate").performClick()
        assertEquals(listOf("Tap on screen", "Swipe", "PDF mode", "Bookmarks"), rowsOf(launchStarted()).texts().map { it.first() })
    }

    @Test
    fun aboutListsTheLicencesAndTheVersionRowTogglesTestMode() {
        val about = rowsOf(screen("About", ProfileScreen.ABOUT))
        assertEquals("Version 1.0 ", about.texts().last().first())
        val version = about.row("Version 1.0 ")
        repeat(11) { version.performClick() }
        assertTrue(appGraph.settingsInteractor.isTestModeEnabled())
        assertEquals("Test Mode Enabled", ShadowToast.getTextOfLatestToast())

        about.row("Third-party libraries").performClick()
        val licences = launchStarted()
        assertTrue(licences is ThirdPartyLibrariesActivity)
        assertEquals(listOf("AndroidX AppCompat", "Apache License 2.0"), rowsOf(licences).texts().first())
    }

    @Test
    fun restoreAndPaymentSummaryReportWhatTheStoreHolds() {
        appGraph.appNavigator.navigateToRestorePurchases()
        assertEquals("No purchases to restore.", ShadowToast.getTextOfLatestToast())
        appGraph.appNavigator.navigateToPaymentSummary("settings")
        val summary = launchStarted()
        assertTrue(summary is PaymentSummaryActivity)
        assertTrue("No purchases yet." in texts(summary.window.decorView))
    }
}
