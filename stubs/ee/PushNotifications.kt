// Stand-in for the push notification service: a push opens the app with its message id as an intent extra.
package ee

import android.content.Context
import android.content.Intent
import android.util.Log

object PushNotifications {

    const val EXTRA_MESSAGE_ID = "push_message_id"

    fun isOpenedFromPush(intent: Intent?) = intent?.getStringExtra(EXTRA_MESSAGE_ID) != null

    /** Reports a push the running app was opened from. */
    fun handleNewIntent(context: Context, intent: Intent) {
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID) ?: return
        Log.i("PushNotifications", "Opened from push $messageId in ${context.packageName}")
    }
}
