/*
 * Base for settings list presenters, built directly on RowsPresenter. The screen id is an abstract
 * property instead of getScreenId, and rows must be SettingItem values.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository
import zc.SettingItem
import zc.SettingsView

/** A presenter of a settings list ([SettingItem] rows). */
abstract class BaseSettingsPresenter(
    view: SettingsView,
    appNavigator: AppNavigator,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : RowsPresenter(view, appNavigator, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Null turns off screen tracking, because trackScreen skips a null id.
     */
    abstract val screenId: Int?

    abstract override suspend fun getItems(): List<SettingItem>

    override fun trackedScreenId() = screenId
}
