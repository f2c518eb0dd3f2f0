package com.alvavia.usurvey.utility

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.util.ImageDrawableSpan

/**
 * Colors the whole text and returns it, so callers can chain it.
 */
fun Spannable.foregroundColor(@ColorInt color: Int): Spannable = apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * Sets the size of the whole text in pixels and returns it, so callers can chain it.
 */
fun Spannable.textSize(sizePx: Int): Spannable = apply {
    setSpan(AbsoluteSizeSpan(sizePx), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * Scales the size of the whole text by the given proportion and returns it, so callers can chain it.
 */
fun Spannable.relativeTextSize(proportion: Float): Spannable = apply {
    setSpan(RelativeSizeSpan(proportion), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * The image as one character of text, drawn at the given size.
 */
fun Image.toSpannable(context: Context, sizePx: Int): Spannable =
    SpannableString(" ").apply {
        setSpan(ImageDrawableSpan(context, this@toSpannable, sizePx = sizePx), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
