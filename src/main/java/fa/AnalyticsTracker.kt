package fa

/** Receives the reader's analytics events. */
fun interface AnalyticsTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, String>)
}
