package com.alvavia.usurvey.utility

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Colors the whole text and returns it, so callers can chain it.
 */
fun Spannable.foregroundColor(@ColorInt color: Int): Spannable = apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}
