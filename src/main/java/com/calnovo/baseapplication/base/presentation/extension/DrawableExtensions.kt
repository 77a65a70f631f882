/*
 * Builds a tinted icon from a drawable and a colour resource id, for use anywhere a Context is at
 * hand.
 */
package com.calnovo.baseapplication.base.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The drawable [iconId] tinted with the colour [colorId]; null when the drawable is missing. */
fun Context.tintIcon(@DrawableRes iconId: Int, @ColorRes colorId: Int): Drawable? =
    ContextCompat.getDrawable(this, iconId)?.mutate()?.also {
        // mutate() runs first, so the tint changes this drawable's own state and not the state it
        // shares with other copies loaded from the same resource.
        DrawableCompat.setTint(it, ContextCompat.getColor(this, colorId))
    }
