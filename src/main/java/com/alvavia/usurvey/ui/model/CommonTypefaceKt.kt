/*
 * Turns a CommonTypeface into a Typeface; a font resource that ResourcesCompat returns as null
 * throws NullPointerException.
 */
@file:JvmName("CommonTypefaceKt")

package com.alvavia.usurvey.ui.model

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

fun CommonTypeface.toTypeface(context: Context): Typeface = when (this) {
    is CommonTypeface.Res -> ResourcesCompat.getFont(context, res)!!
    is CommonTypeface.Value -> typeface
}
