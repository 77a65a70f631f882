/*
 * Starts the app's screens through ActivityProvider and opens web pages through WebViewNavigator,
 * building intents and strings against the application context. Sign-in starts for a result, with
 * a request code the caller may choose. Restore purchases runs a store query and reports the
 * outcome in a toast. Nothing here keeps state between calls.
 */
package com.calnovo.baseapplication.navigation

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.user.presentation.view.activity.SyncLibraryActivity
import billing.AppStoreBilling
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.newsstands.presentation.InternationalStoreActivity
import com.calnovo.baseapplication.settings.presentation.FollowedListActivity
import com.calnovo.baseapplication.settings.presentation.PaymentSummaryActivity
import com.calnovo.baseapplication.settings.presentation.SettingsActivity
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.core.presentation.navigation.ActivityProvider
import javax.inject.Inject

/** Opens the app's screens. */
class AppNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider,
    private val webViewNavigator: WebViewNavigator
) {

    /** Finishes every open screen, so the next one starts a new stack. */
    fun clearStack() {
        activityProvider.finishAll()
    }

    /** The FH login page in the web view. */
    fun navigateToFhAuthentication(@StringRes titleId: Int, url: String, sourceScreen: String) {
        // The page title is resolved from titleId against the application's resources.
        webViewNavigator.open(url, application.getString(titleId))
    }

    /** Opens the page a deep link [url] names in the web view. */
    fun navigateToDeepLink(url: String) {
        // Deep links open with the app's name as their title.
        webViewNavigator.open(url, application.getString(R.string.app_name))
    }

    /**
     * requestCode defaults to REQUEST_SIGN_IN. A caller that handles the result itself passes its
     * own code to tell it apart, as MultisubscriptionDialog does with 1024.
     */
    fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int = REQUEST_SIGN_IN) {
        activityProvider.start(AuthenticationActivity.getCallingIntent(application, title, sourceScreen), requestCode)
    }

    fun navigateToSyncLibrary() {
        activityProvider.start(Intent(application, SyncLibraryActivity::class.java))
    }

    fun navigateToPaymentSummary(sourceScreen: String) {
        activityProvider.start(PaymentSummaryActivity.getCallingIntent(application, sourceScreen))
    }

    /** Asks the store for the user's purchases and tells the user what was found. */
    fun navigateToRestorePurchases() {
        // The count of restored items picks the message: none gives profile_restore_nothing, and 2
        // gives profile_restored formatted with 2.
        val restored = AppStoreBilling.restorePurchases()
        val message = if (restored.isEmpty()) {
            application.getString(R.string.profile_restore_nothing)
        } else {
            application.getString(R.string.profile_restored, restored.size)
        }
        // With no current activity, the toast uses the application context.
        Toast.makeText(activityProvider.current ?: application, message, Toast.LENGTH_LONG).show()
    }

    fun navigateToFollowedList(
        listCode: String,
        listTitle: String,
        listType: String,
        position: Int,
        userId: String,
        followed: Boolean
    ) {
        // The followed list opens under listTitle.
        activityProvider.start(FollowedListActivity.getCallingIntent(application, listTitle))
    }

    fun navigateToInternationalStore() {
        activityProvider.start(Intent(application, InternationalStoreActivity::class.java))
    }

    companion object {
        /**
         * The default sign-in request code, distinct from MultisubscriptionDialog's 1024.
         */
        const val REQUEST_SIGN_IN = 1001
    }

    /** A settings list (or About) opened from the Profile tab or another list, under [title]. */
    fun navigateToSettingsScreen(title: String, screen: Enum<*>) {
        // screen selects which list SettingsActivity shows.
        activityProvider.start(SettingsActivity.getCallingIntent(application, title, screen))
    }
}
