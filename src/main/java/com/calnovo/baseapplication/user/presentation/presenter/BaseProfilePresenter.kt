/*
 * Base for the Profile tab presenters. It fixes the row type to ProfileEntry and gives subclasses
 * the account's e-mail and social-account flag from SettingsInteractor while they build rows.
 * Loading and tracking come from RowsPresenter through BasePresenter.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository
import zc.ProfileEntry
import zc.ProfileView

/** The Profile tab's presenter base: [ProfileEntry] rows, and the signed-in user's account facts. */
abstract class BaseProfilePresenter(
    view: ProfileView,
    appNavigator: AppNavigator,
    configurationRepository: ConfigurationRepository,
    private val settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    abstract override suspend fun getItems(): List<ProfileEntry>

    /**
     * Each call goes to SettingsInteractor, so nothing is cached here.
     */
    protected fun getEmail() = settingsInteractor.getEmail()

    protected fun hasSocialAccount() = settingsInteractor.hasSocialAccount()
}
