/*
 * Turns CommonColor values and theme attributes into concrete colors. Each attribute lookup first
 * resolves the attribute through the context's theme. It then either loads the referenced color
 * resource or uses the inline color data. It throws when the attribute is missing or holds
 * neither.
 */
package com.alvavia.common.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.alvavia.lib.utils.resources.getColorCompat

@ColorInt
fun CommonColor.toColorInt(context: Context): Int = when (this) {
    is CommonColor.Res -> context.getColorCompat(res)
    is CommonColor.Attr -> context.colorIntFrom(attr)
    is CommonColor.Value -> value
}

@ColorInt
fun Context.colorInt(color: CommonColor): Int = color.toColorInt(this)

@ColorInt
fun View.colorInt(color: CommonColor): Int = color.toColorInt(context)


@ColorInt
fun Context.colorIntFrom(@AttrRes attr: Int): Int {
    return theme.attr(attr).run {
        when (type) {
            // A string-typed value with a nonzero resourceId points at a color resource, which is
            // loaded by id; a zero id leaves nothing to load.
            TypedValue.TYPE_STRING -> when (resourceId != 0) {
                true -> this@colorIntFrom.getColorCompat(resourceId)
                else -> throw IllegalStateException("Invalid color string = $string")
            }
            in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> data
            else -> error("Unknown attr type for color (${type.toString(16)})")
        }
    }
}

fun Context.colorStateListFrom(@AttrRes attr: Int): ColorStateList {
    return theme.attr(attr).run {
        when (type) {
            TypedValue.TYPE_STRING -> when (resourceId != 0) {
                true -> resources.getColorStateList(resourceId)
                else -> throw IllegalStateException("Invalid color string = $string")
            }
            in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(data)
            )
            else -> error("Unknown attr type for color (${type.toString(16)})")
        }
    }
}

private fun Resources.Theme.attr(@AttrRes attribute: Int) = TypedValue().apply {
    // With resolveRefs set to true, attribute references are followed to their final value; an
    // attribute that cannot be resolved throws instead of returning an unset TypedValue.
    if (!resolveAttribute(attribute, this, true))
        throw IllegalArgumentException("Failed to resolve attribute: $attribute")

}
