/*
 * A ViewPager that ignores swipes while isLocked is true.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** Pager whose swiping between pages can be locked, e.g. while library items are selected. */
class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isLocked = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = !isLocked && super.onTouchEvent(ev)

    /**
     * Returning false without calling super stops paging but leaves touches to the page's own
     * views, so rows stay tappable.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isLocked && super.onInterceptTouchEvent(ev)
}
