package com.calnovo.baseapplication.base.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Title row at the top of a bottom sheet. */
class CalnovoBottomSheetHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
