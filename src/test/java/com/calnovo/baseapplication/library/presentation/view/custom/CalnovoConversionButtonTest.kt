/*
 * Checks how the conversion button picks its text colour under the app theme. The button is built
 * from an XML attribute set marked primary, then switched between primary and secondary in code,
 * against a light accent and a dark one.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.graphics.Color
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.ContextThemeWrapper
import com.audiencemedia.app2920.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalnovoConversionButtonTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun primaryFromXmlTakesBlackTextOnTheLightAccentAndSecondaryOnWhite() {
        // Robolectric builds the attribute set in memory, so the primary flag reaches the
        // two-argument constructor without inflating a layout.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isPrimary, "true").build()
        val button = CalnovoConversionButton(context, attrs)
        assertEquals(Color.BLACK, button.currentTextColor)

        button.setButtonAsSecondary(context)
        assertEquals(Color.BLACK, button.currentTextColor)
    }

    @Test
    @Suppress("DEPRECATION")
    fun primaryTakesWhiteTextOnADarkAccent() {
        val res = context.resources
        val darkAccent = object : ContextWrapper(context) {
            // Only colorAccent is replaced, by black, and every other colour falls through to the
            // real resources, so white text here can only come from the darker accent.
            override fun getResources() = object : Resources(res.assets, res.displayMetrics, res.configuration) {
                override fun getColor(id: Int, theme: Theme?) = if (id == R.color.colorAccent) Color.BLACK else super.getColor(id, theme)
            }
        }
        val button = CalnovoConversionButton(context)
        button.setButtonAsPrimary(darkAccent)
        assertEquals(Color.WHITE, button.currentTextColor)
    }
}
