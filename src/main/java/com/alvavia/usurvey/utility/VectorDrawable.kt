/*
 * Loads a vector drawable through VectorDrawableCompat with the context's theme, and throws
 * IllegalStateException naming the resource when creation returns null.
 */
package com.alvavia.usurvey.utility

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun Context.getVectorDrawable(@DrawableRes resId: Int): Drawable {
    return VectorDrawableCompat.create(this.resources, resId, this.theme)
            ?: error("Failed to create a vector drawable from resource resId = ${this.resources.getResourceName(resId)}")
}
