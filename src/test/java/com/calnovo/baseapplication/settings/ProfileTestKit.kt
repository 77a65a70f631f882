/*
 * Shared Robolectric helpers for tests of the settings screens and their presenters. They reach
 * the running application and its graph, start the reader SDK, launch the activity the app last
 * asked to start, and read a screen's list as the texts of its rows. Each row is drawn by creating
 * and binding a fresh holder for its adapter position, so every row is read whatever is on screen.
 * graphWith builds a separate AppGraph whose resources answer chosen ids first, and FakeView keeps
 * what a presenter last showed.
 */
package com.calnovo.baseapplication.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.AppGraph
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zc.AboutView
import zc.ProfileView
import zc.SupportView

val app: Application get() = RuntimeEnvironment.getApplication()

val appGraph: AppGraph get() = (app as BaseApplication).graph

/** The reader SDK as the app starts it, with bookmarks on. */
fun startReaderSdk() = CalnovoPro.initialize(
    app, CalnovoApiConfiguration("id", "secret", 1, 1, 1, "https://example.com"),
    CalnovoConfiguration.Builder(app).enableBookmark(true).build(), null
)

/** Launches the activity the app asked to start last. */
fun launchStarted(): Activity = AppStart.launch(shadowOf(app).nextStartedActivity)

/** The screen's rows list, once its presenter has delivered the rows. */
fun rowsOf(activity: Activity): RecyclerView {
    var list: RecyclerView? = null
    AppStart.idleUntil {
        // Searches the whole window depth first for a RecyclerView that already has an adapter; a
        // list without one does not count, so the wait goes on until rows can be bound.
        list = find(activity.window.decorView) { it is RecyclerView && it.adapter != null } as RecyclerView?
        list != null
    }
    return checkNotNull(list) { "no rows on ${activity.javaClass.simpleName}" }
}

/** Each row's texts, drawn by the list's adapter. */
fun RecyclerView.texts(): List<List<String>> = (0 until adapter!!.itemCount).map { texts(rowView(it)) }

/** The row whose texts hold [text], drawn by the adapter. */
fun RecyclerView.row(text: String): View = (0 until adapter!!.itemCount).map { rowView(it) }
    .firstOrNull { text in texts(it) } ?: error("no row '$text' in ${texts()}")

private fun RecyclerView.rowView(position: Int): View {
    val adapter = adapter!!
    // A new holder of the position's view type is created and bound on each call, instead of
    // looking up an attached child, so the result does not depend on layout or scrolling.
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

fun texts(view: View): List<String> = when {
    // A view that is not visible drops its whole subtree: a row with a visible title and a gone
    // subtitle gives just the title. Buttons count too, since they are TextViews.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun find(view: View, test: (View) -> Boolean): View? = when {
    // The view is tested before its children, and the first match in child order wins.
    test(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
    else -> null
}

/** A graph over the app whose resources answer [overrides] (bool, string or string-array ids) first. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun graphWith(overrides: Map<Int, Any>): AppGraph {
    val base = app
    // Built over the app's own assets, metrics and configuration, so an id that is not overridden
    // resolves as in the app. A getter takes an override only when it has that getter's type: a
    // String given for a bool id falls back to the real value.
    val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
        override fun getBoolean(id: Int) = overrides[id] as? Boolean ?: super.getBoolean(id)
        override fun getString(id: Int) = overrides[id] as? String ?: super.getString(id)
        override fun getStringArray(id: Int) = overrides[id] as? Array<String> ?: super.getStringArray(id)
    }
    // All calls except resources go to the real app through the base context.
    // getApplicationContext returns the wrapper, so code that asks for the app context still sees
    // the overrides. Activity starts go to the real app, whose shadow the tests read.
    return AppGraph(object : Application() {
        init { attachBaseContext(base) }
        override fun getResources() = resources
        override fun getApplicationContext(): Context = this
        override fun startActivity(intent: Intent) = base.startActivity(intent)
    })
}

/** A view of every list kind that keeps what it is shown. */
class FakeView : SupportView, PreferencesView, ProfileView, AboutView {
    /**
     * Replaced on each showRows, so it holds only the last list shown.
     */
    var rows = emptyList<Any>()
    var networkErrors = 0
    override fun showRows(rows: List<Any>) { this.rows = rows }
    override fun onNetworkError() { networkErrors++ }
    override fun getSourceScreen() = "test"
}
