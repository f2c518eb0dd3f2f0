package com.alvavia.usurvey.utility

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Colors the whole text.
 */
fun Spannable.foregroundColor(@ColorInt color: Int) {
    setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}
