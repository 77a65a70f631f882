/*
 * Small Activity, View and String helpers shared by the screens. The visibility helpers work as a
 * set: show restores the full alpha that showGhost lowers, and hide only sets GONE. showLoading
 * keeps at most one tagged ProgressBar in the activity's content view and creates it lazily on the
 * first show.
 */
package wd

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity

/**
 * Tag used to find the ProgressBar that showLoading added earlier instead of adding a second one.
 */
private const val LOADING_TAG = "wd.loading"
private const val GHOST_ALPHA = 0.4f

fun Activity.setStatusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** The value without surrounding white space. */
fun String.normalize(): String = trim()

fun View.show() {
    // Alpha is reset because showGhost leaves the view at 0.4; without this, a view shown after
    // being ghosted would stay faded.
    alpha = 1f
    visibility = View.VISIBLE
}

fun View.hide() {
    // Alpha is left as it is, so the next show or showGhost decides it.
    visibility = View.GONE
}

/** Shows the view faded, as a placeholder while its content loads. */
fun View.showGhost() {
    alpha = GHOST_ALPHA
    visibility = View.VISIBLE
}

/** Shows ([show] true) or hides the progress indicator over the activity's content. */
fun AppCompatActivity.showLoading(show: Boolean) {
    // Without a content view there is nothing to cover, so the call does nothing.
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // Reuses the tagged indicator when present; if none exists and show is false, it returns
    // without creating one.
    val loading = content.findViewWithTag<View>(LOADING_TAG) ?: if (show) {
        ProgressBar(this).apply {
            tag = LOADING_TAG
            // Added centered at wrap-content size over the content view's existing children.
            content.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }
    } else {
        return
    }
    // The indicator is only hidden, never removed, so later calls find it again by its tag.
    loading.visibility = if (show) View.VISIBLE else View.GONE
}

fun AppCompatActivity.hideLoading() = showLoading(false)

/** Logs [message] as an error under this tag. */
fun String.logError(message: String) {
    Log.e(this, message)
}
