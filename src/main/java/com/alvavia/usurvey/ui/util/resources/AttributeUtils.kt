/*
 * Resolves attributes of the context's current theme into a raw value, drawable, color or pixel
 * size. Each helper reads the `TypedValue` produced by `obtainThemeAttrValue`, which follows
 * references.
 */
package com.alvavia.usurvey.ui.util.resources

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AnyThread
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

/**
 * The result of `resolveAttribute` is ignored, so an unresolved attribute leaves a default
 * `TypedValue` with `resourceId` and `data` set to 0.
 */
@SuppressLint("RestrictedApi")
@AnyThread
fun Context.obtainThemeAttrValue(@AttrRes attr: Int): TypedValue = TypedValue()
        .also { theme.resolveAttribute(attr, it, true) }

@SuppressLint("RestrictedApi")
@AnyThread
fun Context.obtainThemeAttrDrawable(@AttrRes attr: Int): Drawable? {
    // This is 0 when the attribute holds a literal value rather than a resource reference.
    val resourceId = obtainThemeAttrValue(attr).resourceId
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        resources.getDrawable(resourceId, theme)
    } else {
        resources.getDrawable(resourceId)
    }
            ?.let { it }
}

/**
 * `data` is the ARGB int only when the attribute resolves to a plain color.
 */
@SuppressLint("RestrictedApi")
@AnyThread
@ColorInt
fun Context.obtainThemeAttrColor(@AttrRes attr: Int): Int = obtainThemeAttrValue(attr).data

/**
 * Converts by display metrics. For example, 16 dp at density 3 gives 48f.
 */
@SuppressLint("RestrictedApi")
@AnyThread
@Dimension
fun Context.obtainThemeAttrDimensionPx(@AttrRes attr: Int): Float = obtainThemeAttrValue(attr).getDimension(resources.displayMetrics)
