/*
 * Builds the library section of the settings screen for BaseSettingsPresenter: a title, a sync
 * row, an optional auto-download toggle and an auto-delete dropdown. The item objects are created
 * once, when the presenter is constructed, so the toggle's checked state and the dropdown's
 * selection reflect the stored values at that moment. Each item's callback writes through
 * LibrarySettingsInteractor. The sync row needs a logged-in user; otherwise it starts sign-in with
 * request code 1008, and onSignedIn replays the click for that code.
 */
package com.calnovo.baseapplication.settings.domain

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.presenter.BaseSettingsPresenter
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import zc.DropdownSettingItem
import zc.NavigationSettingItem
import zc.SettingItem
import zc.SettingsView
import zc.TitleSection
import zc.ToggleSettingItem
import javax.inject.Inject

class LibrarySettingsPresenter @Inject constructor(
    view: SettingsView,
    private val resourcesRepository: com.calnovo.core.data.resources.ResourcesRepository,
    private val interactor: LibrarySettingsInteractor,
    private val configurationRepository: com.calnovo.core.data.configuration.ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository,
    appNavigator: com.calnovo.baseapplication.navigation.AppNavigator,
    coroutineDispatchers: com.calnovo.core.coroutines.CoroutineDispatchers
) : BaseSettingsPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository,
    coroutineDispatchers) {

    /**
     * Overrides the base class's screen id with this screen's string resource id.
     */
    override val screenId: Int = R.string.an_screen_library_preferences

    private val titleSection: TitleSection = TitleSection(resourcesRepository.getString(R.string.profile_preferences_library))

    /**
     * Login is checked when the row is clicked, not when it is built, so the same item later
     * navigates to sync once the user has signed in.
     */
    private val syncLibrary = NavigationSettingItem(
        resourcesRepository.getString(R.string.profile_preferences_library_sync_title),
        resourcesRepository.getString(R.string.profile_preferences_library_sync_description),
        onClick = {
            if (interactor.isUserLogged())
                appNavigator.navigateToSyncLibrary()
            else
                // 1008: request code for the sign-in result
                appNavigator.navigateToSignInForResult(signInTitle, sourceScreen, 1008)
        })

    /**
     * The initial checked state is read from the interactor once, here, and each toggle change
     * goes to saveAutomaticallyDownloadIssues.
     */
    private val autoDownloadIssues = ToggleSettingItem(resourcesRepository.getString(R.string.profile_preferences_library_autodownload_title),
            resourcesRepository.getString(R.string.profile_preferences_library_autodownload_description),
            { interactor.saveAutomaticallyDownloadIssues(it) },
            interactor.getAutomaticallyDownloadIssues())

    /**
     * Maps the stored mode to a menu item id, with any mode other than MONTH or WEEK selecting
     * never. It runs once during construction to set the dropdown's initial id.
     */
    private fun loadAutoDeleteModesPreferences() = when (interactor.getAutoDeleteMode()) {
        AutoDeleteMode.MONTH -> R.id.delete_download_month
        AutoDeleteMode.WEEK -> R.id.delete_download_week
        else -> R.id.delete_download_never
    }

    private val deleteDownloadsAuto = DropdownSettingItem(resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_title),
            resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_description),
            {
                // This is the reverse of loadAutoDeleteModesPreferences; any unexpected menu id is
                // saved as NEVER.
                val mode = when (it) {
                    R.id.delete_download_month -> AutoDeleteMode.MONTH
                    R.id.delete_download_week -> AutoDeleteMode.WEEK
                    else -> AutoDeleteMode.NEVER
                }
                interactor.saveAutoDeleteMode(mode)
            }, R.menu.menu_delete_downloads, autoDeleteModeId = loadAutoDeleteModesPreferences())

    /**
     * listOfNotNull drops the toggle when auto-download is disabled in configuration, giving three
     * or four items. The flag is checked on each call, while the item objects are reused.
     */
    override suspend fun getItems(): List<SettingItem> {
        return listOfNotNull(
            titleSection,
            syncLibrary,
            if (configurationRepository.isAutoDownloadEnabled()) autoDownloadIssues else null,
            deleteDownloadsAuto,
        )
    }

    /** After the sync row's sign-in, the sync screen opens. */
    override fun onSignedIn(requestCode: Int) {
        // The base handling runs first. Only the sync row's own request code continues, and
        // onClick re-checks login before navigating.
        super.onSignedIn(requestCode)
        if (requestCode == 1008) syncLibrary.onClick()
    }

    /**
     * These getters have no backing field, so syncLibrary's lambda can use them even though they
     * are declared after it; the strings are re-read on each access.
     */
    private val signInTitle: String
        get() = resourcesRepository.getString(R.string.start_reading)
    private val sourceScreen: String
        get() = resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_settings)
}
