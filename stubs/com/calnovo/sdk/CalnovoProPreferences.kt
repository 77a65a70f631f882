// Stand-in for the reader SDK's user preferences, seeded from the configuration it was started with.
package com.calnovo.sdk

import androidx.annotation.StringRes
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

class CalnovoProPreferences internal constructor(configuration: CalnovoConfiguration) {

    /** The issue a reader screen shows. */
    data class IssueViewIdentifier(val issueId: Int, val publicationId: Int)

    var allowMobileDataDownloads = configuration.mobileDataDownloads
    var enableThumbnailsNavigation = configuration.thumbnailsNavigation
    var autoDeleteMode: AutoDeleteMode = configuration.defaultAutoDeleteMode

    private var thankYouAction: ((IssueViewIdentifier) -> Unit)? = null

    /** The button the reader shows on its last ("thank you for reading") page, and what it does. */
    fun setThankYouForReadingButtonAction(
        @StringRes buttonText: Int,
        action: (IssueViewIdentifier) -> Unit,
        @StringRes successMessage: Int
    ) {
        thankYouAction = action
    }

    /** What the reader does when that button is tapped; false when no action was set. */
    fun clickThankYouForReadingButton(issue: IssueViewIdentifier): Boolean {
        val action = thankYouAction ?: return false
        action(issue)
        return true
    }
}
