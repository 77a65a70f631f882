/*
 * Narrows BasePresenter to a preferences list: the view must be a PreferencesView and getItems
 * must return PreferenceItem rows, which loadItems hands to showRows. Screen tracking still goes
 * through getScreenId.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.view.PreferenceItem
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository

/** A presenter of a preferences list ([PreferenceItem] rows). */
abstract class BasePreferencesPresenter(
    view: PreferencesView,
    appNavigator: AppNavigator,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * This override is covariant: a List<PreferenceItem> is a List<Any>, so RowsPresenter loads it
     * unchanged.
     */
    abstract override suspend fun getItems(): List<PreferenceItem>
}
