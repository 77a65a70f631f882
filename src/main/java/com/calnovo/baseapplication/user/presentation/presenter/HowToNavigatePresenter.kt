/*
 * Builds the how-to-navigate settings screen from whatever options the reader-customization
 * interactor reports. getItems asks the interactor for its current option list and turns each
 * option into an item with a localized title, a localized description and a drawable icon. The
 * screen's contents and order follow that list exactly: an empty list gives an empty screen, and a
 * repeated option gives a repeated item. Strings are looked up again on every call, so each call
 * returns new item objects.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption

import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import zc.HowToNavigateIcon
import zc.HowToNavigateItem
import zc.SettingItem
import zc.SettingsView

import javax.inject.Inject

import com.calnovo.baseapplication.settings.domain.SettingsInteractor

class HowToNavigatePresenter @Inject constructor(
    view: SettingsView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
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
     * No screen id is set for this screen, unlike presenters that override it with a string
     * resource.
     */
    override val screenId: Int? = null

    /**
     * The when is the function's value, so it must cover every HowToNavigateOption; an option
     * added without a branch here stops the build instead of being skipped at run time.
     */
    private fun getHowToNavigateItem(option: HowToNavigateOption) =
        when (option) {
            HowToNavigateOption.TAP_ON -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.tap_on_title),
                subtitle = resourcesRepository.getString(R.string.tap_on_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_tap_on_screen)
            )
            HowToNavigateOption.SWIPE -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.swipe_title),
                subtitle = resourcesRepository.getString(R.string.swipe_desc),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_swipe_right_to_left)
            )
            HowToNavigateOption.PDF_MODE -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.pdf_mode_title),
                subtitle = resourcesRepository.getString(R.string.pdf_mode_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_pdf_mode)
            )
            HowToNavigateOption.TEXT_MODE -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.text_mode_title),
                subtitle = resourcesRepository.getString(R.string.text_mode_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_text_mode)
            )
            HowToNavigateOption.TEXT_TOOLS -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.text_tools_title),
                subtitle = resourcesRepository.getString(R.string.text_tools_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_text_tools)
            )
            HowToNavigateOption.BOOKMARK -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.bookmark_title),
                subtitle = resourcesRepository.getString(R.string.bookmark_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_bookmarks)
            )
            // The content overview option uses the pages-overview title and description strings.
            HowToNavigateOption.CONTENT_OVERVIEW -> HowToNavigateItem(
                title = resourcesRepository.getString(R.string.pages_overview_title),
                subtitle = resourcesRepository.getString(R.string.pages_overview_description),
                icon = HowToNavigateIcon.Drawable(R.drawable.ic_how_to_nav_content_overview)
            )
        }

    /**
     * map keeps the interactor's order and count, giving one item per option.
     */
    private fun getHowToNavigateOptions(): List<SettingItem> =
        readerCustomizationInteractor.getHowToNavigateOptions().map { option ->
            getHowToNavigateItem(option)
        }

    /**
     * Rebuilds the items on every call instead of keeping them in fields as the download
     * preferences screen does.
     */
    override suspend fun getItems(): List<SettingItem> {
        return getHowToNavigateOptions()
    }
}
