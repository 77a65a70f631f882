/*
 * Tracks live activities through the application's lifecycle callbacks. The list is filled only by
 * those callbacks, so it stays empty until this object is registered for them. Creation adds an
 * activity, each resume moves it to the end, and destruction removes it. The last entry that is
 * not finishing is treated as current. start uses it to launch intents, and finishAll closes every
 * tracked activity.
 */
package com.calnovo.core.presentation.navigation

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log

/** Keeps the app's live activities, so navigators and dialogs use the one on top. */
class ActivityProvider(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Ordered by last resume, the newest at the end.
     */
    private val activities = mutableListOf<Activity>()

    /** The top activity that is not finishing, if any. */
    val current: Activity? get() = activities.lastOrNull { !it.isFinishing }

    /**
     * Starts [intent] from the top activity (for a result when [requestCode] is given), else from
     * the app. False when no installed app handles it.
     */
    fun start(intent: Intent, requestCode: Int? = null): Boolean {
        val activity = current
        try {
            when {
                // With no activity, the intent starts from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                activity == null -> application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // A request code only has effect when there is an activity, because the
                // application context cannot start for a result.
                requestCode != null -> activity.startActivityForResult(intent, requestCode)
                else -> activity.startActivity(intent)
            }
        } catch (notFound: ActivityNotFoundException) {
            Log.w("ActivityProvider", "Nothing handles $intent", notFound)
            return false
        }
        return true
    }

    fun finishAll() {
        // Iterates a copy, so a callback that changes the list during the loop cannot disturb it.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
    }

    override fun onActivityResumed(activity: Activity) {
        // Removing first keeps each activity in the list once and moves the resumed one to the
        // end.
        activities -= activity
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
