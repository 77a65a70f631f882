// Stand-in for the reader SDK's configuration: it keeps every value and callback the app gives it.
package com.calnovo.sdk

import android.app.Application
import android.content.Context
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/** Access to the content API: client credentials, newsstand, application, project and host. */
data class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val newsstandId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)

/** Receives the reader's analytics events. */
interface CalnovoTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, String>)
}

class CalnovoConfiguration private constructor(builder: Builder) {
    val application: Application = builder.application
    val bookmark = builder.bookmark
    val notifications = builder.notifications
    val tts = builder.tts
    val mobileDataDownloads = builder.mobileDataDownloads
    val thumbnailsNavigation = builder.thumbnailsNavigation
    val defaultReadMode = builder.defaultReadMode
    val defaultAutoDeleteMode = builder.defaultAutoDeleteMode
    val pdfMode = builder.pdfMode
    val textMode = builder.textMode

    /** The app's share listener, as given; null means the reader offers no story sharing. */
    val shareStoryListener: Any? = builder.shareStoryListener

    /** Called with the context, the article and whether the issue is free (open the reader). */
    val conversionBoxAction = builder.conversionBoxAction
    val paywallConversionButtonAction = builder.paywallConversionButtonAction

    /** Called with the context, the publication id and the issue id. */
    val meteredPaywallBannerAction = builder.meteredPaywallBannerAction
    val trackers: List<CalnovoTracker> = builder.trackers.toList()

    class Builder(internal val application: Application) {
        internal var bookmark = false
        internal var notifications = false
        internal var tts = false
        internal var mobileDataDownloads = false
        internal var thumbnailsNavigation = false
        internal var defaultReadMode = ReadMode.PDF
        internal var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        internal var pdfMode = true
        internal var textMode = false
        internal var shareStoryListener: Any? = null
        internal var conversionBoxAction: ((Context, ArticleInformation, Boolean) -> Unit)? = null
        internal var paywallConversionButtonAction: ((Context, ArticleInformation) -> Unit)? = null
        internal var meteredPaywallBannerAction: ((Context, Int, Int) -> Unit)? = null
        internal val trackers = mutableListOf<CalnovoTracker>()

        fun enableBookmark(enable: Boolean) = apply { bookmark = enable }
        fun enableNotifications(enable: Boolean) = apply { notifications = enable }
        fun enableTTS(enable: Boolean) = apply { tts = enable }
        fun allowMobileDataDownloads(allow: Boolean) = apply { mobileDataDownloads = allow }
        fun enableThumbnailsNavigation(enable: Boolean) = apply { thumbnailsNavigation = enable }
        fun setDefaultReaderMode(mode: ReadMode) = apply { defaultReadMode = mode }
        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { defaultAutoDeleteMode = mode }
        fun enablePdfMode(enable: Boolean) = apply { pdfMode = enable }
        fun enableTextMode(enable: Boolean) = apply { textMode = enable }
        fun enableShareStoryLink(listener: Any?) = apply { shareStoryListener = listener }
        fun enableConversionBoxAction(action: (Context, ArticleInformation, Boolean) -> Unit) =
            apply { conversionBoxAction = action }
        fun enablePaywallConversionButtonAction(action: (Context, ArticleInformation) -> Unit) =
            apply { paywallConversionButtonAction = action }
        fun enableMeteredPaywallBannerAction(action: (Context, Int, Int) -> Unit) =
            apply { meteredPaywallBannerAction = action }

        /** Analytics trackers that receive the reader's events; add them before [build]. */
        fun addTracker(tracker: CalnovoTracker) = apply { trackers += tracker }

        fun build() = CalnovoConfiguration(this)
    }
}
