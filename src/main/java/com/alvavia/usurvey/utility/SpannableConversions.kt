package com.alvavia.usurvey.utility

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.util.ImageDrawableSpan

fun CharSequence.toSpannableString(): SpannableString = SpannableString(this)

/**
 * One placeholder character carrying the image as a square span of sizePx.
 */
fun Image.toSpannable(context: Context, sizePx: Int): Spannable = SpannableString(" ").apply {
    setSpan(ImageDrawableSpan(context, this@toSpannable, sizePx = sizePx), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
