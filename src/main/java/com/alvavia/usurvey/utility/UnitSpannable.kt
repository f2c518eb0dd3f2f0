/*
 * Builds styled text for a value followed by its unit, giving each part its own text appearance
 * and optionally one foreground color over the whole text.
 */
package com.alvavia.usurvey.utility

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class UnitSpannable {

    companion object {

        fun new(
                context: Context = app(),
                value: String,
                unit: String,
                spaceBetween: Boolean = true,
                @StyleRes valueTextAppearanceResId: Int = R.style.TextAppearance_AppCompat_Body1,
                @StyleRes unitTextAppearanceResId: Int = R.style.TextAppearance_AppCompat_Caption,
                @ColorInt colorInt: Int? = null
        ): Spannable {
            val wholeText = if (spaceBetween) {
                val spaceFormat = context.getString(R.string.unit_format_space)
                String.format(spaceFormat, value, unit)
            } else {
                value + unit
            }

            val spannable: SpannableString = SpannableString(wholeText)

            // The value span covers indexes 0 until value.length and the unit span covers the
            // rest, so the text is taken to begin with value. For value 42, unit ms and no space,
            // the text 42ms gets spans 0..2 and 2..4.
            spannable.setSpan(TextAppearanceSpan(context, valueTextAppearanceResId), 0, value.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(TextAppearanceSpan(context, unitTextAppearanceResId), value.length, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // With a null color, the colors come from the two text appearances alone.
            if (colorInt != null) {
                spannable.foregroundColor(colorInt)
            }

            return spannable
        }
    }
}
