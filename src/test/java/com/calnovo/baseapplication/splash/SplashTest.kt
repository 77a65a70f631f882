/*
 * Robolectric tests of the splash screen's start-up decisions: an old version forces a store
 * update, a missing network offers a retry, and a launch link or push decides what opens after
 * home. Each test first sets device state on the shadowed services, such as the installed version
 * or the active network. It then starts the app through AppStart and reads the non-cancelable
 * dialog or the activities started on the application.
 */
package com.calnovo.baseapplication.splash

import android.app.Instrumentation
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.splash.presentation.activity.SplashActivity
import com.calnovo.baseapplication.webview.presentation.WebViewActivity
import ee.PushNotifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appOlderThanTheMinimumVersionMustGoToTheStore() {
        // Version name 0.9 must count as below the minimum, so the splash stays open behind the
        // dialog.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"

        val splash = AppStart.start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertTrue(splash is SplashActivity && !splash.isFinishing)
        assertEquals(app.getString(R.string.invalid_version_error), dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's listener is delivered through the main looper, so the looper has
        // to be idled before the store intent is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    @Suppress("DEPRECATION")
    fun networkFailureOffersRetryThatReachesHome() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the retry step can restore it; a null active network is what makes the splash
        // show its network error.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val splash = AppStart.start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.network_error), dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)

        // Restored before the click, so the retry's second check passes; the splash finishing
        // shows it moved on.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { splash.isFinishing })
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Started again after its link check, the splash checks again and, with no link, opens nothing more.
        Instrumentation().callActivityOnStart(splash)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun linkTheAppIsOpenedWithShowsHomeThenThatPage() {
        val url = "https://${app.getString(R.string.config_deep_link_host)}/offers?id=7"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // Resolved against the app's manifest, as for a tapped link, so the splash is the
        // component that receives it.
        link.component = link.resolveActivity(app.packageManager)

        // Home first, then the web page, which carries the full link as its URL.
        val (home, page) = openedFrom(link)
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(url, page.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun pushOpensHomeWithoutTheLink() {
        // A launcher intent carrying both a URL and a push message id, which must open home alone.
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setData(Uri.parse("https://example.com/a")).putExtra(PushNotifications.EXTRA_MESSAGE_ID, "m1")

        assertEquals(listOf(HomeActivity::class.java.name), openedFrom(push).map { it.component?.className })
    }

    /** Launches the splash with [intent], waits for it to finish and returns what it started, oldest first. */
    private fun openedFrom(intent: Intent): List<Intent> {
        val splash = AppStart.launch(intent)
        assertTrue(AppStart.idleUntil { splash.isFinishing })
        // nextStartedActivity hands back the newest start first and null once empty, which ends
        // the sequence. Reversing restores launch order: popped [page, home] becomes [home, page].
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
    }

    /**
     * A missing message view gives the text "null", not a null value.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()
}
