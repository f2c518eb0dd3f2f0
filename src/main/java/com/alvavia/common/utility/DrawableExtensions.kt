/*
 * Tints the drawable in place with a PorterDuff color filter, SRC_IN by default, and returns the
 * same drawable for chaining.
 */
package com.alvavia.common.utility

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

fun Drawable.tint(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    setColorFilter(PorterDuffColorFilter(color, mode))
    return this
}
