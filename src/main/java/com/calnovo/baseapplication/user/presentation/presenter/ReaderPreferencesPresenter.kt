/*
 * Builds the reader settings list: a title header, a thumbnail-navigation switch and a default
 * reading mode selector. The switch and the selector take their current values from
 * LibrarySettingsInteractor when the presenter is built. Their action callbacks write changes back
 * through the same interactor. The selector's options come from the interactor's reading modes
 * mapped to ReadMode values, and a chosen option is turned back into a ReadMode before it is
 * saved.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.LibrarySettingsInteractor
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.view.PreferenceItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceOption
import com.calnovo.baseapplication.user.presentation.view.PreferenceSelectorItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceSwitchItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceTitleSection
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import javax.inject.Inject

class ReaderPreferencesPresenter @Inject constructor(
    view: PreferencesView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    private val preferencesInteractor: LibrarySettingsInteractor,
    coroutineDispatchers: CoroutineDispatchers) :
    BasePreferencesPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    private val screenId = R.string.an_screen_reader_preferences

    /**
     * mapNotNull keeps only the two known mode ids, in source order. For example, modes "pdf",
     * "epub", "html" give two options, PDF then TEXT.
     */
    private val defaultReadingModeOptions: List<PreferenceOption> by lazy {
        preferencesInteractor.getReadingModes().mapNotNull { readingMode ->
            when (readingMode) {
                PDF -> PreferenceOption(title = resourcesRepository.getString(R.string.pdf_reading_mode), option = ReadMode.PDF.value)
                TEXT -> PreferenceOption(title = resourcesRepository.getString(R.string.text_reading_mode), option = ReadMode.TEXT.value)
                else -> null
            }
        }
    }

    private val titleSection = PreferenceTitleSection(title = resourcesRepository.getString(R.string.profile_preferences_reader))

    /**
     * The checked state is read once, at construction. Later getItems calls return this same item
     * and do not read the stored value again.
     */
    private val thumbNav = PreferenceSwitchItem(
        title = resourcesRepository.getString(R.string.profile_preferences_reader_thumbnail_title),
        description = resourcesRepository.getString(R.string.profile_preferences_peader_thumbnail_description),
        action = { checked -> preferencesInteractor.saveEnableThumbnailNavigation(checked) },
        checked = preferencesInteractor.getEnableThumbnailNavigation()
    )

    /**
     * This initializer reads defaultReadingModeOptions, so the lazy list is computed while the
     * presenter is being built rather than on first display.
     */
    private val defaultReadingMode = PreferenceSelectorItem(
        title = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_title),
        description = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_description),
        action = { readModeSelected -> preferencesInteractor.saveDefaultReadingMode(mapOptionToReadMode(readModeSelected)) },
        options = defaultReadingModeOptions,
        selectedIndex = preferencesInteractor.getDefaultReadingMode()
    )

    /**
     * All three items are non-null, so the list always holds them in this order: header, switch,
     * selector.
     */
    override suspend fun getItems(): List<PreferenceItem> = listOfNotNull(titleSection, thumbNav, defaultReadingMode)

    override fun getScreenId(): Int? = screenId

    // Unknown options fall back to PDF
    private fun mapOptionToReadMode(option: Int): ReadMode = if (option == ReadMode.TEXT.value) ReadMode.TEXT else ReadMode.PDF

    /**
     * These are the ids compared against the interactor's reading modes. The "html" id maps to the
     * text reading mode.
     */
    companion object {
        private const val PDF = "pdf"
        private const val TEXT = "html"
    }
}
