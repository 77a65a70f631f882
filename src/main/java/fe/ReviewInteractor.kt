/*
 * Keeps a reading counter in its own preferences file. When the counter reaches three it shows the
 * rating dialog, whose positive button opens the store listing.
 */
package fe

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.audiencemedia.app2920.R
import com.calnovo.core.presentation.navigation.DialogNavigator
import db.ExternalLinksNavigator
import javax.inject.Inject

/** Asks the user, once, to rate the app in the store after they have opened enough issues. */
class ReviewInteractor @Inject constructor(
    context: Context,
    private val dialogNavigator: DialogNavigator,
    private val externalLinksNavigator: ExternalLinksNavigator
) {
    private val preferences = context.getSharedPreferences("review", Context.MODE_PRIVATE)

    /** Counts one reading; the request shows on the [READINGS_BEFORE_REVIEW]th. */
    fun requestReview() {
        // Each call counts up. Calls one and two store 1 and 2; the third stores 3 and shows the
        // dialog; later calls store 4, 5 and so on without showing it again.
        val readings = preferences.getInt(KEY_READINGS, 0) + 1
        preferences.edit().putInt(KEY_READINGS, readings).apply()
        if (readings != READINGS_BEFORE_REVIEW) return
        // Posting to the main looper lets callers on any thread trigger the dialog.
        Handler(Looper.getMainLooper()).post {
            dialogNavigator.showDialog(
                messageId = R.string.store_review_message,
                positiveText = R.string.store_review_rate,
                positiveButtonListener = { _, _ -> externalLinksNavigator.navigateToPlayStore() }
            )
        }
    }

    private companion object {
        const val KEY_READINGS = "readings"
        const val READINGS_BEFORE_REVIEW = 3
    }
}
