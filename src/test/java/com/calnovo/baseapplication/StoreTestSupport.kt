package com.calnovo.baseapplication

import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import analytics.AnalyticsSink
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

fun str(id: Int): String = app.getString(id)

/** Runs the main looper (and lets background tasks finish) until [condition] holds. */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The params of the last analytics event named by the string resource [nameId]. */
fun lastEvent(nameId: Int): Map<String, String> = AnalyticsSink.events.last { it.name == str(nameId) }.params

/** Resource keys mapped to their values ([String] values are string resource ids). */
fun params(vararg entries: Pair<Int, String>) = entries.associate { str(it.first) to it.second }

/** The app's configuration with some bools and strings overridden. */
fun configWith(vararg overrides: Pair<Int, Any>): ConfigurationRepository {
    val values = overrides.toMap()
    val base = app.resources
    @Suppress("DEPRECATION")
    val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
        override fun getBoolean(id: Int) = values[id] as? Boolean ?: super.getBoolean(id)
        override fun getString(id: Int) = values[id] as? String ?: super.getString(id)
    }
    return ConfigurationRepository(ResourcesRepository(object : ContextWrapper(app) {
        override fun getResources() = resources
    }))
}
