package com.calnovo.baseapplication.splash

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.splash.presentation.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"

        val splash = AppStart.start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertTrue(splash is SplashActivity && !splash.isFinishing)
        assertEquals(app.getString(R.string.invalid_version_error), dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    @Suppress("DEPRECATION")
    fun networkFailureOffersRetryThatReachesHome() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val splash = AppStart.start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.network_error), dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idleUntil { splash.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()
}
