package va

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * True when white text contrasts more than black text with [color]; 0.179 is the luminance at
 * which both contrast ratios are equal.
 */
fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean = ColorUtils.calculateLuminance(color) <= 0.179
