package com.calnovo.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

/** The app's toolbar; its setters return it, so a screen sets it up in one chain. */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    private var activity: AppCompatActivity? = null

    /** Makes this the action bar of [activity] (which must have no window action bar). */
    fun d0(activity: AppCompatActivity): CalnovoToolbar {
        this.activity = activity
        activity.setSupportActionBar(this)
        return this
    }

    /** Shows the up arrow, which finishes the activity. */
    fun m0(show: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(show)
        if (show) setNavigationOnClickListener { activity?.finish() }
        return this
    }

    /** Shows the title. */
    fun y0(show: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayShowTitleEnabled(show)
        return this
    }

    /** Sets the title. */
    fun A0(title: String): CalnovoToolbar {
        activity?.supportActionBar?.title = title
        setTitle(title)
        return this
    }
}
