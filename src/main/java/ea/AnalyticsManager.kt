/*
 * A single shared instance that forwards each event name and its string parameters to
 * AnalyticsSink.
 */
package ea

import analytics.AnalyticsSink

/** Hands the app's analytics events to the analytics service. */
class AnalyticsManager private constructor() {

    fun trackEvent(eventName: String, eventParameters: Map<String, String> = emptyMap()) {
        AnalyticsSink.send(eventName, eventParameters)
    }

    companion object {
        val instance = AnalyticsManager()
    }
}
