/*
 * Scales the drawable to cover the view, centres it across the width and pins its top edge, so
 * only the bottom or the sides are cut.
 */
package com.calnovo.core.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image that fills its bounds and keeps the top of the picture, cropping the bottom. */
class ImageViewCroppedTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val image = drawable
        // Drawables with no positive size, such as those without an intrinsic size, keep the
        // current matrix.
        if (image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            val width = (r - l).toFloat()
            // The larger ratio makes the image cover both sides: a 1000x500 view with a 200x200
            // image gives max(5, 2.5) = 5, a 1000x1000 image with 500 cut at the bottom.
            val scale = maxOf(width / image.intrinsicWidth, (b - t).toFloat() / image.intrinsicHeight)
            imageMatrix = Matrix().apply {
                setScale(scale, scale)
                // Centres across the width only; with a 300-wide view and a 1200-wide scaled image
                // the shift is (300 - 1200) / 2 = -450, and y stays 0 to keep the top.
                postTranslate((width - image.intrinsicWidth * scale) / 2, 0f)
            }
        }
        // The matrix is set before the frame changes, so the new size is drawn with it.
        return super.setFrame(l, t, r, b)
    }
}
