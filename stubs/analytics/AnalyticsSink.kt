// Stand-in for the analytics service that receives the app's events: it logs each one and keeps it.
package analytics

import android.util.Log

object AnalyticsSink {

    data class Event(val name: String, val params: Map<String, String>)

    private val recorded = mutableListOf<Event>()

    val events: List<Event> get() = synchronized(recorded) { recorded.toList() }

    fun send(name: String, params: Map<String, String>) {
        Log.i("AnalyticsSink", "$name $params")
        synchronized(recorded) { recorded += Event(name, params.toMap()) }
    }
}
