package com.calnovo.baseapplication.base.domain

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import ra.ReaderConfigurationRepository
import javax.inject.Inject

/** The reader SDK's user settings, as the app keeps them and starts the SDK with them. */
class d @Inject constructor(private val readerConfigurationRepository: ReaderConfigurationRepository) {

    fun allowMobileDataDownloads() = readerConfigurationRepository.canDownloadUsingCellular()

    fun enableThumbnailsNavigation() = readerConfigurationRepository.shouldEnableThumbnailNavigation()

    fun getAutoDeleteMode() = readerConfigurationRepository.getAutoDeleteMode()

    fun saveAutoDeleteMode(mode: AutoDeleteMode) = readerConfigurationRepository.saveAutoDeleteMode(mode)
}
