/*
 * What the app needs from the reader SDK: its configuration builder, analytics trackers, start-up,
 * and an action to run on the thank-you callback.
 */
package jb

import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences
import fa.AnalyticsTracker

/** Sets up and starts the reader SDK. */
interface ReaderRepository {
    val readerConfiguration: CalnovoConfiguration.Builder

    fun addAnalyticTracker(tracker: AnalyticsTracker)

    fun initializeReader()

    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
