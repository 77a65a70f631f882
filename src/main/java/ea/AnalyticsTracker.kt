/*
 * Static entry point for analytics. A screen view is sent as a "screen_view" event whose
 * parameters hold the section and the screen name.
 */
package ea

/** Event and screen tracking by name, through [AnalyticsManager]. */
object AnalyticsTracker {

    const val SCREEN_EVENT = "screen_view"

    fun trackEvent(eventName: String, eventParams: Map<String, String> = emptyMap()) {
        AnalyticsManager.instance.trackEvent(eventName, eventParams)
    }

    fun trackScreen(section: String, screenName: String) {
        trackEvent(SCREEN_EVENT, mapOf("section" to section, "screen" to screenName))
    }
}
