/*
 * Builds an intent for HomeActivity that carries the chosen tab's menu id, plus a request code for
 * the library tab, and starts it through the ActivityProvider; HomeActivity reads both extras
 * back.
 */
package com.calnovo.baseapplication.home.navigation

import android.app.Application
import android.content.Intent
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.core.presentation.navigation.ActivityProvider
import javax.inject.Inject

/** Opens the home screen on one of its tabs. */
class HomeNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider
) {

    /** A tab of the home screen, by its bottom navigation menu id. */
    sealed class Tab(val menuId: Int) {
        class Home : Tab(R.id.menu_home)

        /** The library; [requestCode] is handed to the tab as [REQUEST_CODE_EXTRA]. */
        class Library(val requestCode: Int? = null) : Tab(com.calnovo.sdk.R.id.menu_read)
    }

    fun navigateToTab(tab: Tab) {
        // CLEAR_TOP together with SINGLE_TOP brings back a running HomeActivity and hands it this
        // intent through onNewIntent, instead of stacking a new one.
        val intent = Intent(application, HomeActivity::class.java)
            .putExtra(TAB_MENU_ID_EXTRA, tab.menuId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A null request code adds no extra at all, so the library tab can tell a missing code
        // from any number.
        if (tab is Tab.Library && tab.requestCode != null) intent.putExtra(REQUEST_CODE_EXTRA, tab.requestCode)
        activityProvider.start(intent)
    }

    companion object {
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
        const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
    }
}
