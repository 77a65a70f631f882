/*
 * Helpers that start the app the way Android does and drive the main looper until something
 * happens. start launches the manifest's launcher activity, waits until it either finishes or
 * shows a dialog, and then follows the activity it started. StartTest and StoreTestSupport's await
 * both build on idleUntil.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helpers that run the app as Android starts it. */
object AppStart {

    /** Idles the main looper, letting background tasks deliver, until [condition] holds; false on timeout. */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean): Boolean {
        // The deadline is wall-clock time, because background threads keep running while the
        // looper is idled.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, including results that background work
            // has posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            // The short sleep gives background threads time to post more results before the next
            // idle.
            Thread.sleep(10)
        }
        return false
    }

    /** Creates, starts and resumes the activity [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Starts the launcher activity the manifest declares and waits for its job: it either finishes,
     * and the activity it started is launched and returned, or it shows a dialog and is returned.
     */
    fun start(): Activity {
        // The launch intent must exist and name a component; both non-null assertions fail fast
        // otherwise.
        val app = RuntimeEnvironment.getApplication()
        val launcher = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Fails the test when the launcher neither finishes nor shows a dialog within the default
        // ten seconds.
        assertTrue(idleUntil { launcher.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true })
        // The started activity is popped from the application's queue and launched through to
        // resumed; a launcher that is not finishing is returned as it is.
        return if (launcher.isFinishing) launch(shadowOf(app).nextStartedActivity) else launcher
    }
}
