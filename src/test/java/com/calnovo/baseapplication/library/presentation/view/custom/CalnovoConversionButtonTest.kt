package com.calnovo.baseapplication.library.presentation.view.custom

import android.graphics.Color
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.audiencemedia.app2920.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import va.isVisibleWithWhiteLabel

@RunWith(RobolectricTestRunner::class)
class CalnovoConversionButtonTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun primaryFromXmlTakesBlackTextOnTheLightAccentAndSecondaryOnWhite() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isPrimary, "true").build()
        val button = CalnovoConversionButton(context, attrs)
        assertEquals(Color.BLACK, button.currentTextColor)

        button.setButtonAsSecondary(context)
        assertEquals(Color.BLACK, button.currentTextColor)
    }

    @Test
    fun whiteLabelOnlyOnDarkBackgrounds() {
        assertTrue(isVisibleWithWhiteLabel(ContextCompat.getColor(context, R.color.colorPrimary)))
        assertFalse(isVisibleWithWhiteLabel(ContextCompat.getColor(context, R.color.colorAccent)))
        assertFalse(isVisibleWithWhiteLabel(Color.WHITE))
    }
}
