/*
 * Reads a theme color attribute and loads a font resource as a normal-style Typeface.
 */
package com.alvavia.usurvey.utility

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    // With resolveRefs true, references are followed, so data holds the final color.
    return typedValue.data
}


fun Context.getFont(@FontRes font: Int): Typeface {
    // Fails with IllegalStateException if loading returns null.
    return Typeface.create(checkNotNull(ResourcesCompat.getFont(this, font)), Typeface.NORMAL)
}
