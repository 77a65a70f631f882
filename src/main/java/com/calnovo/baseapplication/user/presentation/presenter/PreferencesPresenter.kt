/*
 * Builds the top-level preferences list and handles its navigation rows. The library, download and
 * reader rows always appear, and the notifications row appears only when the interactor reports
 * delivery or marketing email notifications. Each row's action records a click event and then
 * opens a PreferencesScreen under the shared preferences title. The notifications row checks login
 * first: a signed-out user is sent to sign-in for result with request code 1009, and onSignedIn
 * runs that row's action again for that code. Tracking, navigation and sign-in callbacks come from
 * BasePreferencesPresenter.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.LibrarySettingsInteractor
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.PreferencesScreen
import com.calnovo.baseapplication.user.presentation.view.PreferenceItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceNavigationItem
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import javax.inject.Inject

class PreferencesPresenter @Inject constructor(
        view: PreferencesView,
        configurationRepository: ConfigurationRepository,
        private val resourcesRepository: ResourcesRepository,
        settingsInteractor: SettingsInteractor,
        private val preferencesInteractor: LibrarySettingsInteractor,
        calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
        appNavigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers) :
        BasePreferencesPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Analytics screen name resource id, which getScreenId reports for this list.
     */
    private val screenId = R.string.an_preferences

    /**
     * Built lazily on first access, so the title string is resolved once and every later getItems
     * call returns this same instance.
     */
    private val libraryStorageItem: PreferenceItem by lazy {
        PreferenceNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_library),
            action = {
                trackClick(R.string.an_click_library_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    PreferencesScreen.LIBRARY_STORAGE)
            })
    }

    private val downloadOptionsItem: PreferenceItem by lazy {
        PreferenceNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_download),
            action = {
                trackClick(R.string.an_click_download_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    PreferencesScreen.DOWNLOAD_OPTIONS)
            })
    }

    private val readerItem: PreferenceItem by lazy {
        PreferenceNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_reader),
            action = {
                trackClick(R.string.an_click_reader_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    PreferencesScreen.READER)
            })
    }

    /**
     * The action decides at tap time, not at build time, whether the user is logged in, so a row
     * built while signed out still opens the screen after sign-in.
     */
    private val notificationsItem: PreferenceItem by lazy {
        PreferenceNavigationItem(
            title = resourcesRepository.getString(R.string.profile_preferences_notifications),
            action = {
                if (preferencesInteractor.isUserLogged()) {
                    // The click is tracked only on the logged-in path, so a tap that leads to
                    // sign-in records no click event.
                    trackClick(R.string.an_click_notification_preferences)
                    navigateToScreen(
                        resourcesRepository.getString(R.string.profile_preferences),
                        PreferencesScreen.NOTIFICATIONS)
                } else {
                    // Notification settings require a signed-in user
                    appNavigator.navigateToSignInForResult(
                        resourcesRepository.getString(R.string.start_reading),
                        resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings),
                        1009)
                }
            })
    }

    /**
     * listOfNotNull drops the null placeholder. For example, if both email flags are false the
     * list has three rows, and if either is true it has four, with notifications last.
     */
    override suspend fun getItems(): List<PreferenceItem> = listOfNotNull(
        libraryStorageItem,
        downloadOptionsItem,
        readerItem,
        if (preferencesInteractor.hasDeliveryEmailNotification || preferencesInteractor.hasMarketingEmailNotification) {
            notificationsItem
        } else {
            null
        }
    )

    /** After the notifications row's sign-in, the notifications screen opens. */
    override fun onSignedIn(requestCode: Int) {
        super.onSignedIn(requestCode)
        // Runs only for this row's request code. The cast holds because the lazy initializer
        // always builds a PreferenceNavigationItem. Replaying the action checks isUserLogged
        // again, so it opens the notifications screen only if the sign-in actually logged the user
        // in.
        if (requestCode == 1009) (notificationsItem as PreferenceNavigationItem).action()
    }

    override fun getScreenId(): Int? = screenId
}
