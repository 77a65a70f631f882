// Stand-in for the reader SDK's customization interactor: the how-to-navigate options the configured reader offers.
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

class ReaderCustomizationInteractor @Inject constructor() {

    enum class HowToNavigateOption { TAP_ON, SWIPE, PDF_MODE, TEXT_MODE, TEXT_TOOLS, BOOKMARK, CONTENT_OVERVIEW }

    /** The gestures always, then the modes and tools that the started SDK's configuration enables. */
    fun getHowToNavigateOptions(): List<HowToNavigateOption> {
        val configuration = CalnovoPro.sdk().configuration
        return buildList {
            add(HowToNavigateOption.TAP_ON)
            add(HowToNavigateOption.SWIPE)
            if (configuration.pdfMode) add(HowToNavigateOption.PDF_MODE)
            if (configuration.textMode) {
                add(HowToNavigateOption.TEXT_MODE)
                add(HowToNavigateOption.TEXT_TOOLS)
            }
            if (configuration.bookmark) add(HowToNavigateOption.BOOKMARK)
            if (configuration.thumbnailsNavigation) add(HowToNavigateOption.CONTENT_OVERVIEW)
        }
    }
}
