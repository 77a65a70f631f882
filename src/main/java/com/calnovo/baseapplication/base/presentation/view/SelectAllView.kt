/*
 * Wraps the inflated select-all layout in a frame and exposes its binding, so callers wire up the
 * check box themselves.
 */
package com.calnovo.baseapplication.base.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bb.SelectAllViewBinding

/** Bar with the "select all" check box shown while library items are being selected. */
class SelectAllView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this frame during
     * construction.
     */
    val binding: SelectAllViewBinding = SelectAllViewBinding.inflate(LayoutInflater.from(context), this, true)
}
