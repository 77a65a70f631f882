/*
 * Wires presenters into the Profile tab's views by hand: injectProfile checks the target's runtime
 * type and assigns a presenter built from the graph's shared repositories, interactors and
 * navigators. All settings lists share one fragment class, so rowsPresenter picks the presenter
 * from the screen enum the fragment was opened with. Each presenter gets the target itself as its
 * view, so injection must happen before the view asks its presenter for anything. Targets of any
 * other type are left untouched and raise no error.
 */
package com.calnovo.baseapplication.settings.presentation

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppGraph
import com.calnovo.baseapplication.newsstands.presentation.InternationalStoreActivity
import com.calnovo.baseapplication.settings.domain.LibrarySettingsPresenter
import com.calnovo.baseapplication.settings.presentation.presenter.AboutPresenter
import com.calnovo.baseapplication.settings.presentation.presenter.SupportPresenter
import com.calnovo.baseapplication.user.presentation.fragment.ProfileFragment
import com.calnovo.baseapplication.user.presentation.presenter.BaseSettingsPresenter
import com.calnovo.baseapplication.user.presentation.presenter.DownloadPreferencesPresenter
import com.calnovo.baseapplication.user.presentation.presenter.HowToNavigatePresenter
import com.calnovo.baseapplication.user.presentation.presenter.PreferencesPresenter
import com.calnovo.baseapplication.user.presentation.presenter.ProfilePresenter
import com.calnovo.baseapplication.user.presentation.presenter.ReaderPreferencesPresenter
import com.calnovo.baseapplication.user.presentation.presenter.RowsPresenter
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.PreferencesScreen
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileScreen
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileSection
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import zc.TitleSection

/** Fills the `@Inject` fields of the Profile tab and the screens opened from it. */
internal fun AppGraph.injectProfile(target: Any) {
    // Every call builds a new presenter, so injecting the same target twice replaces its presenter
    // along with that presenter's state.
    when (target) {
        is ProfileFragment -> target.presenter = ProfilePresenter(
            target, resourcesRepository, userRepository, newsstandsInteractor, configurationRepository,
            settingsInteractor, calnovoAnalyticsRepository, appNavigator, regionsRepository, coroutineDispatchers
        )
        is AboutFragment -> target.presenter = AboutPresenter(
            target, configurationRepository, resourcesRepository, calnovoAnalyticsRepository, settingsInteractor,
            authenticationTrackerInteractor, appNavigator, webViewNavigator, settingsNavigator, coroutineDispatchers
        )
        is SettingsListFragment -> target.presenter = rowsPresenter(target)
        is ThirdPartyLibrariesActivity -> target.presenter = ThirdPartyLibrariesPresenter(target, resourcesRepository)
        is InternationalStoreActivity -> {
            target.newsstandsInteractor = newsstandsInteractor
            target.coroutineDispatchers = coroutineDispatchers
        }
    }
}

/**
 * The screen can be a ProfileScreen, PreferencesScreen or ProfileSection value; the when compares
 * by equality, so a value from any of these enums can match here.
 */
private fun AppGraph.rowsPresenter(target: SettingsListFragment): RowsPresenter = when (target.screen) {
    ProfileScreen.PREFERENCES -> PreferencesPresenter(
        target, configurationRepository, resourcesRepository, settingsInteractor, librarySettingsInteractor,
        calnovoAnalyticsRepository, appNavigator, coroutineDispatchers
    )
    ProfileScreen.SUPPORT -> SupportPresenter(
        target, configurationRepository, resourcesRepository, settingsInteractor, zendeskNavigator,
        calnovoAnalyticsRepository, deviceMetadataMapper, appNavigator, webViewNavigator, externalLinksNavigator,
        coroutineDispatchers
    )
    PreferencesScreen.LIBRARY_STORAGE -> LibrarySettingsPresenter(
        target, resourcesRepository, librarySettingsInteractor, configurationRepository, settingsInteractor,
        calnovoAnalyticsRepository, appNavigator, coroutineDispatchers
    )
    PreferencesScreen.DOWNLOAD_OPTIONS -> DownloadPreferencesPresenter(
        target, resourcesRepository, configurationRepository, settingsInteractor, calnovoAnalyticsRepository,
        appNavigator, librarySettingsInteractor, coroutineDispatchers
    )
    PreferencesScreen.READER -> ReaderPreferencesPresenter(
        target, resourcesRepository, configurationRepository, settingsInteractor, calnovoAnalyticsRepository,
        appNavigator, librarySettingsInteractor, coroutineDispatchers
    )
    // Gets a new ReaderCustomizationInteractor on each build instead of one shared through the
    // graph.
    ProfileSection.HOW_TO_NAVIGATE -> HowToNavigatePresenter(
        target, resourcesRepository, configurationRepository, settingsInteractor, calnovoAnalyticsRepository,
        appNavigator, ReaderCustomizationInteractor(), coroutineDispatchers
    )
    // The account and notifications screens have no settings of their own here: only their heading.
    else -> object : BaseSettingsPresenter(
        target, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers
    ) {
        override val screenId: Int? = null
        // Only ACCOUNT shows the user's email as its heading; every other screen that reaches this
        // branch shows the notifications heading.
        override suspend fun getItems() = listOf(
            TitleSection(
                if (target.screen == ProfileScreen.ACCOUNT) settingsInteractor.getEmail()
                else resourcesRepository.getString(R.string.profile_preferences_notifications)
            )
        )
    }
}
