/*
 * A Button whose text color is chosen to read well on the color it is assumed to sit on: the
 * accent color when marked primary, white otherwise. The primary flag comes from the first
 * CalnovoConversionButton styleable attribute when inflated from XML, or from setButtonAsPrimary
 * and setButtonAsSecondary, which also swap the background drawable. The text color is recomputed
 * at construction, on each flag change and after every setText.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.audiencemedia.app2920.R
import va.isVisibleWithWhiteLabel

class CalnovoConversionButton : Button {

    private var isPrimary: Boolean = false
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    /**
     * Created from code, no attributes are read, so isPrimary stays false and the text color is
     * chosen against white.
     */
    constructor(context: Context) : super(context) {
        checkBackgroundLuminosity(context)
    }

    /**
     * White text is used when isVisibleWithWhiteLabel returns true for the chosen background
     * color, black otherwise; it reads isPrimary, so the flag must be set before calling this.
     */
    private fun checkBackgroundLuminosity(context: Context) {
        if (isVisibleWithWhiteLabel(
                ContextCompat.getColor(
                    context,
                    if (isPrimary) R.color.colorAccent else android.R.color.white
                )
            )
        ) {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }

    /**
     * Reads index 0 with false as the default. A null context or an absent attribute leaves
     * isPrimary false, and the typed array is recycled even if reading throws.
     */
    fun initialize(context: Context?, attrs: AttributeSet?) {
        val array = context?.theme?.obtainStyledAttributes(
            attrs,
            com.calnovo.baseapplication.R.styleable.CalnovoConversionButton,
            0, 0
        )
        try {
            isPrimary = array?.getBoolean(0, false) ?: false
        } finally {
            array?.recycle()
        }
    }

    fun setButtonAsPrimary(context: Context) {
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        checkBackgroundLuminosity(context)
    }
}
