/*
 * Connects the library settings screen to several stores. Reading mode, cellular downloads and
 * thumbnail navigation are kept in readerConfigurationRepository. Auto-download and login state
 * come from userManagerRepository, auto-delete from calnovoSdkInteractor, and feature flags from
 * configurationRepository. Most setters record an analytics click after saving, and getters read
 * their store on each call with nothing cached.
 */
package com.calnovo.baseapplication.settings.domain

import android.util.SparseArray
import com.audiencemedia.app2920.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import javax.inject.Inject

class LibrarySettingsInteractor @Inject constructor(
    private val userManagerRepository: qd.UserManagerRepository,
    private val readerConfigurationRepository: ra.ReaderConfigurationRepository,
    private val calnovoSdkInteractor: com.calnovo.baseapplication.base.domain.CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository,
    private val resourcesRepository: com.calnovo.core.data.resources.ResourcesRepository,
    private val configurationRepository: com.calnovo.core.data.configuration.ConfigurationRepository
) {

    /**
     * Persists the enum's value property rather than the enum itself.
     */
    fun saveDefaultReadingMode(mode: ReadMode) {
        readerConfigurationRepository.saveDefaultReadingMode(mode.value)
    }

    fun getAutomaticallyDownloadIssues(): Boolean {
        return userManagerRepository.getAutomaticallyDownloadIssues()
    }

    /**
     * Saves and tracks only on a real change; for example, passing true while mobile data
     * downloads are already allowed does nothing, so repeated toggles to the same state produce no
     * analytics event.
     */
    fun saveDownloadUsingCellular(value: Boolean) {
        if (downloadUsingCellularValueHasChanged(value)) {
            readerConfigurationRepository.saveDownloadUsingCellular(value)
            trackingDownloadUsingCellular(value)
        }
    }

    /**
     * The current state is read from calnovoSdkInteractor, although the new value is written to
     * readerConfigurationRepository.
     */
    private fun downloadUsingCellularValueHasChanged(value: Boolean): Boolean {
        return value != calnovoSdkInteractor.allowMobileDataDownloads()
    }

    /**
     * Uses the same guard as saveDownloadUsingCellular, comparing against calnovoSdkInteractor's
     * current thumbnail setting before saving and tracking.
     */
    fun saveEnableThumbnailNavigation(value: Boolean) {
        if (saveEnableThumbnailValueHasChanged(value)) {
            readerConfigurationRepository.saveEnableThumbnailNavigation(value)
            trackingEnableThumbnailNavigation(value)
        }
    }

    private fun saveEnableThumbnailValueHasChanged(value: Boolean): Boolean {
        return value != calnovoSdkInteractor.enableThumbnailsNavigation()
    }

    /**
     * Picks the enable or disable click string from the new value.
     */
    private fun trackingEnableThumbnailNavigation(value: Boolean) {
        val accessRes =
            if (value) R.string.an_action_enable_thumb else R.string.an_action_disable_thumb
        calnovoAnalyticsRepository.trackClick(accessRes)
    }

    private fun trackingDownloadUsingCellular(value: Boolean) {
        val trackAction =
            if (value) R.string.an_action_disable_wifi else R.string.an_action_enable_wifi
        calnovoAnalyticsRepository.trackClick(trackAction)
    }

    fun getReadingModes() = configurationRepository.getReadingModes()

    fun getReadingModesNames() = configurationRepository.getReadingModesNames()

    /**
     * Returns three labels in a fixed order: never, one week, one month. Each call reads them
     * again from resources.
     */
    fun getAutoDeleteModesNames() = listOf(
        resourcesRepository.getString(R.string.preferences_auto_delete_never),
        resourcesRepository.getString(R.string.preferences_auto_delete_one_week),
        resourcesRepository.getString(R.string.preferences_auto_delete_one_month)
    )

    fun getDefaultReadingMode() = readerConfigurationRepository.getDefaultReadingMode()

    fun getDownloadUsingCellular() = readerConfigurationRepository.canDownloadUsingCellular()

    fun getEnableThumbnailNavigation() = readerConfigurationRepository.shouldEnableThumbnailNavigation()

    /**
     * Unlike the cellular and thumbnail setters, this always saves and tracks, even when the value
     * is unchanged.
     */
    fun saveAutomaticallyDownloadIssues(downloadAutomatically: Boolean) {
        userManagerRepository.saveAutomaticallyDownloadIssues(downloadAutomatically)
        val trackAction = if (downloadAutomatically) {
            R.string.an_action_enable_auto_download
        } else {
            R.string.an_action_disable_auto_download
        }
        calnovoAnalyticsRepository.trackClick(trackAction)
    }

    fun trackEmailNotificationPreferences() {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_notification_preferences)
    }

    /**
     * No change check here, so each call saves the mode and sends a tracking event.
     */
    fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        calnovoSdkInteractor.saveAutoDeleteMode(autoDeleteMode)
        trackAutoDeleteTermChange(autoDeleteMode)
    }

    fun getAutoDeleteMode() = calnovoSdkInteractor.getAutoDeleteMode()

    fun isUserLogged() = userManagerRepository.isUserLogged()

    /**
     * Any mode other than MONTH or WEEK, NEVER included, is reported as "Never". The term goes
     * into a SparseArray keyed by the int resource id R.string.an_param_term.
     */
    private fun trackAutoDeleteTermChange(mode: AutoDeleteMode) {
        val term = when (mode) {
            AutoDeleteMode.MONTH -> "1 month"
            AutoDeleteMode.WEEK -> "1 week"
            else -> "Never"
        }
        val params = SparseArray<String>()
        params.put(R.string.an_param_term, term)
        calnovoAnalyticsRepository.trackClick(R.string.an_action_auto_delete_term_change, params)
    }

    /**
     * Flags come straight from configuration on each call.
     */
    fun isPdfReadingModeEnable(): Boolean {
        return configurationRepository.isPdfModeEnabled()
    }

    fun isTextReadingModeEnable(): Boolean {
        return configurationRepository.isTextModeEnable()
    }

    /**
     * A computed property with no backing field, so each access queries configuration again.
     */
    val hasDeliveryEmailNotification: Boolean
        get() = configurationRepository.isDeliveryEmailNotificationEnabled()

    val hasMarketingEmailNotification: Boolean
        get() = configurationRepository.isMarketingEmailNotificationEnabled()

    val hasAutoDownload: Boolean
        get() = configurationRepository.isAutoDownloadEnabled()

}
