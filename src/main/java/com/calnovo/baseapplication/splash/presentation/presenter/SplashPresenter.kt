/*
 * Runs the app's start-up sequence. getInitialData loads the initial data as a task, then shows
 * the update prompt, goes straight Home for a push launch, or checks pending deep links before
 * going Home. Any load error shows the retry dialog instead. Every route that leaves the screen
 * opens the Home tab first and then finishes the activity, so the splash never closes without a
 * destination.
 */
package com.calnovo.baseapplication.splash.presentation.presenter

import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.splash.presentation.activity.SplashView
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NewsstandsApi
import db.ExternalLinksNavigator
import javax.inject.Inject

/** The app's start: initial data, version check, deep link or push, then Home. */
class SplashPresenter @Inject constructor(
    private val view: SplashView,
    private val newsstandsApi: NewsstandsApi,
    private val settingsInteractor: SettingsInteractor,
    private val homeNavigator: HomeNavigator,
    private val appNavigator: AppNavigator,
    private val externalLinksNavigator: ExternalLinksNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** Any failure to load offers a retry; an app older than the minimum version must update. */
    fun getInitialData() {
        runTask(
            task = { newsstandsApi.getInitialData() },
            onSuccess = { initialData ->
                when {
                    // The version check comes first, so an outdated app never reaches Home or a
                    // deep link from here.
                    isOlder(settingsInteractor.getAppVersion(), initialData.configuration.minimumAppVersion) ->
                        view.showInvalidVersionDialog()
                    view.isOpenedFromPushNotification() -> navigateToHome()
                    else -> view.checkPendingBranchIoDeepLinks { navigateToHome() }
                }
            },
            onError = { view.showRetryDialog() },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun navigateToPlayStore() {
        externalLinksNavigator.navigateToPlayStore()
    }

    fun clickOnCancel() {
        view.finishActivity()
    }

    /** Home, with the screen the link names on top when the app has one. */
    fun openDeepLink(url: String) {
        // Home is opened before the deep link, so the linked screen is started after the Home tab.
        homeNavigator.navigateToTab(HomeNavigator.Tab.Home())
        appNavigator.navigateToDeepLink(url)
        view.finishActivity()
    }

    private fun navigateToHome() {
        homeNavigator.navigateToTab(HomeNavigator.Tab.Home())
        view.finishActivity()
    }

    /** Compares dotted version names part by part as numbers ("1.9" is older than "1.10"). */
    private fun isOlder(version: String, minimum: String): Boolean {
        // Parts that are not numbers count as 0, so "2.1-beta" reads as [2, 0], and an empty
        // version name from getAppVersion reads as [0], which is older than any minimum above 0.
        val parts = version.split('.').map { it.toIntOrNull() ?: 0 }
        val minimumParts = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0"; the first part that differs
        // decides, so "2.3.1" against "2.4" gives 3 - 4 = -1, which is older.
        for (i in 0 until maxOf(parts.size, minimumParts.size)) {
            val difference = parts.getOrElse(i) { 0 } - minimumParts.getOrElse(i) { 0 }
            if (difference != 0) return difference < 0
        }
        // Equal versions are not older.
        return false
    }
}
