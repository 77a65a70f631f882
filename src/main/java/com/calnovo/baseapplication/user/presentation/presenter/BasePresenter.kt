/*
 * Adds a public screen id hook to RowsPresenter. Subclasses implement getScreenId, and
 * trackedScreenId forwards it so that trackScreen can log the screen.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository

/** A list presenter whose screen id is given by [getScreenId]. */
abstract class BasePresenter(
    view: RowsView,
    appNavigator: AppNavigator,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : RowsPresenter(view, appNavigator, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Returning null makes trackScreen log nothing.
     */
    abstract fun getScreenId(): Int?

    override fun trackedScreenId() = getScreenId()
}
