/*
 * Supplies the download-preferences settings screen with two items: a title section and a toggle
 * bound to the cellular-download setting of LibrarySettingsInteractor. Both items are built once
 * when the presenter is created. getItems returns those same instances on every call, with the
 * title first.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.domain.LibrarySettingsInteractor
import com.calnovo.baseapplication.settings.domain.SettingsInteractor

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import zc.SettingItem
import zc.SettingsView
import zc.TitleSection
import zc.ToggleSettingItem

import javax.inject.Inject

class DownloadPreferencesPresenter @Inject constructor(
    view: SettingsView,
    resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    private val preferencesInteractor: LibrarySettingsInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : BaseSettingsPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    /**
     * This screen overrides the base presenter's screen id with a string resource, where the
     * how-to-navigate screen leaves it null.
     */
    override val screenId: Int? = R.string.an_screen_download_preferences

    private val titleSection = TitleSection(
        resourcesRepository.getString(R.string.profile_preferences_download)
    )

    /**
     * The starting state is read once at construction, so a change made elsewhere afterwards is
     * not shown; each flip is written straight through saveDownloadUsingCellular.
     */
    private val downloadUsingWifi = ToggleSettingItem(
        title = resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_title),
        subtitle = resourcesRepository.getString(
            R.string.profile_preferences_download_mobile_data_description
        ),
        onCheckedChanged = { newIsChecked ->
            preferencesInteractor.saveDownloadUsingCellular(newIsChecked)
        },
        initialValue = preferencesInteractor.getDownloadUsingCellular()
    )

    /**
     * Does no loading or suspending of its own, and the list always holds exactly these two
     * entries.
     */
    override suspend fun getItems(): List<SettingItem> {
        return listOf(titleSection, downloadUsingWifi)
    }
}
