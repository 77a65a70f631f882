/*
 * Extends Toolbar with chained set-up calls that each return the toolbar. The back arrow finishes
 * the activity attached with withActivity.
 */
package com.calnovo.core.presentation.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

/** The app's toolbar, set up by chained calls. */
class CalnovoToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Toolbar(context, attrs) {

    /**
     * Read when the arrow is clicked, so withActivity may come before or after closeOnBack.
     */
    private var activity: Activity? = null

    /** Attaches the toolbar to the screen that its back arrow closes. */
    fun withActivity(activity: Activity): CalnovoToolbar = apply { this.activity = activity }

    /** Shows or hides the back arrow. */
    fun showBackArrow(show: Boolean): CalnovoToolbar = apply {
        navigationIcon = if (show) {
            AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        } else {
            null
        }
    }

    /** Makes the back arrow close the attached screen, or do nothing. */
    fun closeOnBack(closes: Boolean): CalnovoToolbar = apply {
        // With closes true but no attached activity, a click does nothing; with false the listener
        // is removed.
        setNavigationOnClickListener(if (closes) OnClickListener { activity?.finish() } else null)
    }

    /** Sets the title. */
    fun withTitle(title: CharSequence): CalnovoToolbar = apply { setTitle(title) }
}
