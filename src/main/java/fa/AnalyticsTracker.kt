/*
 * Has a single method, so a lambda can serve as the SDK's tracker.
 */
package fa

/** Receives the reader's analytics events. */
fun interface AnalyticsTracker : com.calnovo.sdk.CalnovoTracker {
    override fun trackEvent(eventName: String, eventParams: Map<String, String>)
}
