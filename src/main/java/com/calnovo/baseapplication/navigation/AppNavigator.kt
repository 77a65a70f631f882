package com.calnovo.baseapplication.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.user.presentation.view.activity.SyncLibraryActivity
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
        webViewNavigator.open(url, application.getString(titleId))
    }

    /** Opens the app's screen for a deep link [url], if one handles it. */
    fun navigateToDeepLink(url: String) {
        activityProvider.start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(application.packageName))
    }

    fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int = REQUEST_SIGN_IN) {
        activityProvider.start(AuthenticationActivity.getCallingIntent(application, title, sourceScreen), requestCode)
    }

    fun navigateToSyncLibrary() {
        activityProvider.start(Intent(application, SyncLibraryActivity::class.java))
    }

    fun navigateToPaymentSummary(sourceScreen: String) {
        TODO("issue 4: payment summary screen")
    }

    fun navigateToRestorePurchases() {
        TODO("issue 4: restore purchases")
    }

    fun navigateToFollowedList(
        listCode: String,
        listTitle: String,
        listType: String,
        position: Int,
        userId: String,
        followed: Boolean
    ) {
        TODO("issue 4: followed list screen")
    }

    fun navigateToInternationalStore() {
        TODO("issue 4: international store screen")
    }

    companion object {
        const val REQUEST_SIGN_IN = 1001
    }
}
