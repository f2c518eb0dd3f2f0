/*
 * Extension wrappers that apply a single tint color, or a state-dependent tint list, to a Drawable
 * through DrawableCompat.
 */
package com.alvavia.lib.utils.resources

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setTintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

fun Drawable.setTintListCompat(colorList: ColorStateList) {
    DrawableCompat.setTintList(this, colorList)
}
