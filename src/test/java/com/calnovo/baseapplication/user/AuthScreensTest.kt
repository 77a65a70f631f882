/*
 * UI tests of the sign-in, sign-up, forgot-password and library-sync screens, reached from the
 * library settings screen. Each test instance launches a fresh SettingsActivity host. Clicking its
 * sync row starts sign-in for result when signed out, or starts the sync screen when a user is
 * saved. Tests type into real fields and click real buttons, then check the account service's
 * state, the started activities and services, and toasts. The billing object keeps grants across
 * tests, so forgetPurchases clears them after each one.
 */
package com.calnovo.baseapplication.user

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import billing.AppStoreBilling
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.AppStart.idleUntil
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.settings.launchStarted
import com.calnovo.baseapplication.settings.startReaderSdk
import com.calnovo.baseapplication.settings.presentation.SettingsActivity
import com.calnovo.baseapplication.settings.row
import com.calnovo.baseapplication.settings.rowsOf
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.PreferencesScreen
import com.calnovo.baseapplication.user.domain.sync.LibrarySyncService
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.user.presentation.view.activity.SyncLibraryActivity
import com.calnovo.baseapplication.webview.presentation.WebViewActivity
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.IssueLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zendesk.Zendesk

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val graph = (app as BaseApplication).graph
    private val host = AppStart.launch(SettingsActivity.getCallingIntent(app, "Library", PreferencesScreen.LIBRARY_STORAGE))

    /**
     * Finds the row by its title among all the bound rows; what the click starts depends on
     * whether a user is saved.
     */
    private fun clickSyncRow() = rowsOf(host).row(app.getString(R.string.profile_preferences_library_sync_title)).performClick()

    /** Opens sign-in from the library settings' sync row, signed out, and returns the sign-in screen. */
    private fun openSignIn(): AuthenticationActivity {
        clickSyncRow()
        // Robolectric records a start but does not launch it, so the sign-in screen is built by
        // hand from the recorded intent after checking request code 1008.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1008, started.requestCode)
        return Robolectric.buildActivity(AuthenticationActivity::class.java, started.intent).setup().get()
    }

    /** The store's grants outlive the test in this class loader: forget them for the next tests. */
    @After
    fun forgetPurchases() = AppStoreBilling.resetForTest()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.option(position: Int) =
        findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv).findViewHolderForAdapterPosition(position)!!.itemView

    private fun AuthenticationActivity.assertSignedIn() {
        // Signed in means the screen finished with RESULT_OK and the repository reports a
        // logged-in user.
        assertTrue(idleUntil { isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        assertTrue(graph.userManagerRepository.isUserLogged())
    }

    @Test
    fun signInWithEmailMergesWhatTheGuestBoughtAndGoesOnToTheSync() {
        // Started so that the reader's library can be read after sign-in.
        startReaderSdk()
        // The store reports this product as owned before sign-in; afterwards the library must list
        // issue 102.
        AppStoreBilling.grantForTest("issue.10.102")
        graph.gigyaService.register("reader@example.com", "secret123", "Ann", "Reader", false)
        val auth = openSignIn()
        assertEquals("Start reading", auth.findViewById<TextView>(R.id.sign_in_title).text.toString())
        assertFalse(graph.userManagerRepository.isUserLogged())

        auth.type(R.id.auth_email, "reader@example.com")
        auth.type(R.id.auth_password, "secret123")
        auth.findViewById<TextView>(R.id.auth_sign_in_button).performClick()

        auth.assertSignedIn()
        assertTrue(idleUntil { CalnovoPro.sdk().library.list(IssueLibrary.Tab.ALL).any { it.issueId == 102 } })
        // The host is handed sign-in's OK result by hand, as the system would on return, and must
        // then start the sync screen.
        shadowOf(host).receiveResult(auth.intent, Activity.RESULT_OK, null)
        assertEquals(SyncLibraryActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun signUpCreatesTheAccountWithConsentAndSignsIn() {
        val auth = openSignIn()
        // Option 1 opens sign-up; idling lets its fragment and legal text appear.
        auth.option(1).performClick()
        shadowOf(auth.mainLooper).idle()
        assertEquals(app.getString(R.string.sign_up_terms_and_conditions_and_cookies), auth.findViewById<TextView>(R.id.auth_legal).text.toString())
        val optIn = auth.findViewById<TextView>(R.id.auth_opt_in) as android.widget.CheckBox
        // The default newsstand is in the US, where marketing needs no explicit opt-in.
        assertTrue(idleUntil { optIn.isChecked })

        auth.type(R.id.auth_email, "new@example.com")
        auth.type(R.id.auth_first_name, "Ann")
        auth.type(R.id.auth_last_name, "Reader")
        auth.type(R.id.auth_password, "secret123")
        auth.type(R.id.auth_password_confirmation, "secret123")
        // The opt-in starts checked, so this click unchecks it, and the account must then be saved
        // as opting out of marketing.
        optIn.performClick()
        auth.findViewById<TextView>(R.id.auth_sign_up_button).performClick()

        auth.assertSignedIn()
        assertTrue(graph.gigyaService.currentAccount!!.optOutMarketing)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        // The address is registered so the reset succeeds; success is shown as a toast and
        // recorded as one sent mail.
        graph.gigyaService.register("reader@example.com", "secret123", null, null, false)
        val auth = openSignIn()
        auth.findViewById<TextView>(R.id.auth_forgot_password).performClick()
        shadowOf(auth.mainLooper).idle()

        auth.type(R.id.email_field, "reader@example.com")
        auth.findViewById<TextView>(R.id.send_button).performClick()

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.password_reset_message) })
        assertEquals(listOf("reader@example.com"), graph.gigyaService.sentResetMails)
    }

    @Test
    fun fhLoginOpensTheConfiguredLoginPage() {
        // Option 2 is the FH login: it opens the configured URL in the web view, and the settings
        // host finishes.
        openSignIn().option(2).performClick()

        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(app.getString(R.string.config_fh_login_url), web.getStringExtra(WebViewActivity.EXTRA_URL))
        assertTrue(host.isFinishing)
    }

    @Test
    @Suppress("DEPRECATION")
    fun syncScreenSyncsOnlineOpensHelpAndGoesToTheLibrary() {
        // With a user saved, the sync row opens the sync screen directly.
        graph.userRepository.saveUser("user-1", "reader@example.com")
        clickSyncRow()
        val sync = launchStarted() as SyncLibraryActivity

        sync.findViewById<TextView>(R.id.auth_sync_button).performClick()
        assertEquals(LibrarySyncService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // Help opens no activity; it is proven by the help library's record of shown screens
        // growing.
        val shown = Zendesk.shown.size
        sync.findViewById<TextView>(R.id.auth_sync_help).performClick()
        assertTrue(idleUntil { Zendesk.shown.size > shown })

        sync.findViewById<TextView>(R.id.auth_sync_library).performClick()
        val library = shadowOf(app).nextStartedActivity
        // The library button opens home on the read tab and passes on request code 1008.
        assertEquals(com.calnovo.sdk.R.id.menu_read, library.getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0))
        assertEquals(1008, library.getIntExtra(HomeNavigator.REQUEST_CODE_EXTRA, 0))

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        sync.findViewById<TextView>(R.id.auth_sync_button).performClick()
        // The online start was already taken above, so null here means the offline click started
        // no service.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }
}
