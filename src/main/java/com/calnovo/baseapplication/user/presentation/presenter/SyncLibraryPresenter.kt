/*
 * Handles the sync library screen's actions: start a sync, open help, or go to the library tab.
 * Sync and help check connectivity through SettingsInteractor and call the view's onNetworkError
 * when offline. Help first fetches device metadata as a task run with the injected dispatchers. It
 * checks connectivity only once that task succeeds, then passes resource ids and the metadata to
 * ZendeskNavigator.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.view.SyncLibraryPresenterContract
import com.calnovo.baseapplication.user.presentation.view.SyncLibraryView
import com.calnovo.baseapplication.zendesk.ZendeskNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject

class SyncLibraryPresenter @Inject constructor(
    private val view: SyncLibraryView,
    private val settingsInteractor: SettingsInteractor,
    private val homeNavigator: HomeNavigator,
    private val zendeskNav: ZendeskNavigator,
    private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(), SyncLibraryPresenterContract {

    /**
     * Connectivity is checked once, at call time. Launching the sync service itself is left to the
     * view.
     */
    override fun startLibrarySync() {
        if (settingsInteractor.isConnectedToInternet()) view.launchSyncService()
        else view.onNetworkError()
    }

    override fun goToFaqsAndHelp() {
        // The metadata fetch runs before any connectivity check. Connectivity is judged when
        // onSuccess runs, not when the user tapped.
        runTask(
            task = { settingsInteractor.getDeviceMetadata() },
            onSuccess = { metadata ->
                if (settingsInteractor.isConnectedToInternet()) {
                    // Resource ids are passed rather than resolved strings, together with the
                    // fetched metadata.
                    zendeskNav.navigateToHelp(
                        R.string.zendesk_label,
                        R.string.zendesk_url,
                        R.string.application_name,
                        R.string.zendesk_application_id,
                        R.string.zendesk_oauth_client_id,
                        R.array.zendesk_category_list,
                        R.bool.zendesk_show_contact_us,
                        metadata)
                } else view.onNetworkError()
            },
            coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Unlike the other two actions, this one does no connectivity check.
     */
    override fun goToLibrary() {
        // Switches the home screen to the Library tab, asking it to show the sync.
        homeNavigator.navigateToTab(HomeNavigator.Tab.Library(LibraryFragment.SYNC_REQUEST_CODE))
    }
}
