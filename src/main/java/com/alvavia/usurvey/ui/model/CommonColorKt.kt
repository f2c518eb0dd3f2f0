/*
 * Resolves a CommonColor to an ARGB int against a Context. The variant picks an attribute lookup,
 * a resource lookup or the literal value, and then any alpha override replaces the alpha byte.
 * withAlpha returns a copy of the same variant with the override set.
 */
@file:JvmName("CommonColorKt")

package com.alvavia.usurvey.ui.model

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.alvavia.lib.utils.resources.getColorCompat
import kotlin.math.roundToInt

fun CommonColor.withAlpha(alpha: Float): CommonColor = when (this) {
    is CommonColor.Attr -> this.copy(alphaComponentOverride = alpha)
    is CommonColor.Res -> this.copy(alphaComponentOverride = alpha)
    is CommonColor.Value -> this.copy(alphaComponentOverride = alpha)
}

@ColorInt
fun CommonColor.toColorInt(context: Context): Int {
    val colorInt = when (this) {
        is CommonColor.Attr -> context.colorIntFrom(attr)
        is CommonColor.Res -> context.getColorCompat(res)
        is CommonColor.Value -> value
    }

    // The override is a 0–1 fraction scaled to a byte, e.g. 0.5 × 255 = 127.5 rounds to 128; null
    // keeps the color's own alpha.
    return alphaComponentOverride
        ?.let { alpha -> ColorUtils.setAlphaComponent(colorInt, (alpha * 0xFF).roundToInt()) }
        ?: colorInt
}

@ColorInt
fun Context.colorInt(color: CommonColor): Int = color.toColorInt(this)

@ColorInt
fun View.colorInt(color: CommonColor): Int = color.toColorInt(context)

@ColorInt
fun Context.colorIntFrom(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // Throws IllegalStateException unless the attribute resolves to a color resource reference or
    // an inline color int.
    return when (value.type) {
        TypedValue.TYPE_STRING -> if (value.resourceId != 0) getColorCompat(value.resourceId) else error("Invalid color string = ${value.string}")
        in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> value.data
        else -> error("Unknown attr type for color (${value.type.toString(16)})")
    }
}
