/*
 * Reads reader settings from the running SDK's preferences when there is one, and falls back to
 * readerConfigurationRepository otherwise.
 */
package com.calnovo.baseapplication.base.domain

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import ra.ReaderConfigurationRepository
import javax.inject.Inject

/** The reader SDK's user settings: the running SDK's values, else the app's saved ones. */
class CalnovoSdkInteractor @Inject constructor(private val readerConfigurationRepository: ReaderConfigurationRepository) {

    fun allowMobileDataDownloads() = sdk()?.allowMobileDataDownloads ?: readerConfigurationRepository.canDownloadUsingCellular()

    fun enableThumbnailsNavigation() =
        sdk()?.enableThumbnailsNavigation ?: readerConfigurationRepository.shouldEnableThumbnailNavigation()

    fun getAutoDeleteMode() = sdk()?.autoDeleteMode ?: readerConfigurationRepository.getAutoDeleteMode()

    /**
     * Writes only the saved value; while the SDK runs, getAutoDeleteMode keeps returning the SDK's
     * own value.
     */
    fun saveAutoDeleteMode(mode: AutoDeleteMode) = readerConfigurationRepository.saveAutoDeleteMode(mode)

    /**
     * Null when CalnovoPro has no SDK instance, which sends every getter to its fallback.
     */
    private fun sdk() = CalnovoPro.sdkOrNull()?.preferences
}
