/*
 * Walks the profile screens end to end. Each test launches the home activity on the profile tab,
 * or the settings activity on one screen, finds rows by their text, clicks them and brings up each
 * activity the click starts. texts() gives each row's strings with the title first, which is why
 * titles are compared through first(). Each test sets its own user, connectivity or reader SDK
 * state before launching, since the rows are built from that state.
 */
package com.calnovo.baseapplication.settings

import android.app.Activity
import android.content.Intent
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.newsstands.presentation.InternationalStoreActivity
import com.calnovo.baseapplication.settings.presentation.SettingsActivity
import com.calnovo.baseapplication.settings.presentation.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileScreen
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.NewsstandsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.Zendesk

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private fun profileTab() = rowsOf(
        AppStart.launch(Intent(app, HomeActivity::class.java).putExtra(HomeNavigator.TAB_MENU_ID_EXTRA, R.id.menu_profile))
    )

    private fun screen(title: String, screen: Enum<*>) =
        AppStart.launch(SettingsActivity.getCallingIntent(app, title, screen))

    @Test
    fun offlineProfileTabKeepsItsRowsAndLeadsThroughPreferencesToItsScreens() {
        // With the newsstand connection reported offline, the tab shows no Store row but keeps the
        // other four.
        appGraph.newsstandsApi.connectivity = { false }
        val tab = profileTab()
        assertEquals(listOf("Sign in", "Preferences", "Support", "About"), tab.texts().map { it.first() })
        tab.row("Preferences").performClick()
        val preferencesScreen = launchStarted()
        val preferences = rowsOf(preferencesScreen)
        assertEquals(listOf("Library", "Download", "Reader", "Notifications"), preferences.texts().map { it.first() })
        val screens = listOf("Library", "Download", "Reader").map {
            preferences.row(it).performClick()
            // Each preference screen is identified by the title of its second row.
            rowsOf(launchStarted()).texts()[1].first()
        }
        assertEquals(listOf("Sync library", "Download over mobile data", "Page thumbnails"), screens)

        // Signed out, Notifications first starts a sign-in activity. The user is then saved and
        // RESULT_OK is delivered to the preferences screen, which opens a notifications screen
        // with a single row.
        preferences.row("Notifications").performClick()
        val signIn = shadowOf(app).nextStartedActivity
        appGraph.userRepository.saveUser("u1", "reader@example.com")
        shadowOf(preferencesScreen).receiveResult(signIn, Activity.RESULT_OK, null)
        assertEquals(listOf(listOf("Notifications")), rowsOf(launchStarted()).texts())
    }

    @Test
    fun signedInProfileOpensFavoritesAndTheStoreWhereANewsstandIsChosen() {
        startReaderSdk()
        val held = NewsstandsApi { true }.getIssues(1, limit = 1).single().also { CalnovoPro.sdk().library.add(it) }
        appGraph.userRepository.saveUser("u1", "reader@example.com")
        val tab = profileTab()
        tab.row("Favorites").performClick()
        rowsOf(launchStarted()).row(held.publicationName).performClick()
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // The store row is titled with the current newsstand's country. Picking United Kingdom
        // stores newsstand id 2 and finishes the store.
        tab.row("United States").performClick()
        val store = launchStarted() as InternationalStoreActivity
        rowsOf(store).row("United Kingdom").performClick()
        assertEquals(2, appGraph.userManagerRepository.getNewsstandId())
        assertTrue(store.isFinishing)
    }

    @Test
    fun supportOpensTheHelpCentreAndHowToNavigate() {
        startReaderSdk()
        val support = rowsOf(screen("Support", ProfileScreen.SUPPORT))
        assertEquals(listOf("How to navigate", "FAQ", "Contact us"), support.texts().map { it.first() })
        val shown = Zendesk.shown.size
        support.row("FAQ").performClick()
        // The help centre opens asynchronously, so the test idles until Zendesk records a new
        // screen, which must be titled Help Center and have no contact form.
        assertTrue(AppStart.idleUntil { Zendesk.shown.size > shown })
        assertEquals("Help Center" to false, Zendesk.shown.last().let { it.title to it.contactForm })

        support.row("How to navigate").performClick()
        assertEquals(listOf("Tap on screen", "Swipe", "PDF mode", "Bookmarks"), rowsOf(launchStarted()).texts().map { it.first() })
    }

    @Test
    fun aboutListsTheVersionAndTheLicences() {
        val about = rowsOf(screen("About", ProfileScreen.ABOUT))
        // The version row is last, and its title keeps a trailing space after the version number.
        assertEquals("Version 1.0 ", about.texts().last().first())

        about.row("Third-party libraries").performClick()
        val licences = launchStarted()
        assertTrue(licences is ThirdPartyLibrariesActivity)
        // The first licence row holds the library name followed by its licence.
        assertEquals(listOf("AndroidX AppCompat", "Apache License 2.0"), rowsOf(licences).texts().first())
    }
}
