/*
 * Turns a RandomColor palette into GradientDrawable shapes for list items.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.alvavia.usurvey.utility.randomcolor.RandomColor

/**
 * Both helpers fill with the palette's light color and outline with its regular color,
 * strokeWidthPx wide. This one also makes an oval of dimensionsPx by dimensionsPx, which is 20 by
 * 20 by default.
 */
fun RandomColor.Pallete.newCircularDrawable(dimensionsPx: Int = 20, strokeWidthPx: Int = 1): Drawable = GradientDrawable()
    .apply { setColor(light) }
    .apply { shape = GradientDrawable.OVAL }
    .apply { setSize(dimensionsPx, dimensionsPx) }
    .apply { setStroke(strokeWidthPx, regular) }

fun RandomColor.Pallete.newBackgroundDrawable(strokeWidthPx: Int = 1): Drawable = GradientDrawable()
    .apply { setColor(light) }
    .apply { shape = GradientDrawable.RECTANGLE }
    .apply { setStroke(strokeWidthPx, regular) }
