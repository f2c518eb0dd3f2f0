/*
 * Builds styled text that joins a value with its unit, either through a spaced format resource or
 * by plain concatenation. It can optionally size the value and unit parts separately and colour
 * the whole string. new returns a function that renders the spannable for a context, and newText
 * wraps that function in a Text.
 */
package com.alvavia.usurvey.ui.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.utility.foregroundColor

object UnitSpannableBuilder {
    fun new(
        value: Text,
        unit: Text,
        spaceBetween: Boolean = true,
        valueTextSize: Dimension? = null,
        unitTextSize: Dimension? = null,
        color: CommonColor? = null
    ): (Context) -> Spannable {
        return { context ->
            val valueText = value.stringValue(context) ?: ""
            val unitText = unit.stringValue(context) ?: ""

            val result = SpannableString(
                if (spaceBetween)
                    String.format(context.getString(R.string.unit_format_space), valueText, unitText) else
                    "$valueText$unitText")

            valueTextSize?.also {
                // The value span covers 0 to the value's length, which relies on the formatted
                // string starting with the value. With value "12" and unit "kg", it covers 0 to 2.
                result.setSpan(AbsoluteSizeSpan(it.asPx(context)), 0, valueText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            unitTextSize?.also {
                // The unit span starts right after the value and runs to the end, so anything the
                // format puts between the value and the unit also takes the unit size.
                result.setSpan(AbsoluteSizeSpan(it.asPx(context)), valueText.length, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            color?.also {
                result.foregroundColor(color.toColorInt(context))
            }

            result
        }
    }

    /**
     * The Text's first argument is built only from the hash codes of value and unit. Spacing,
     * sizes and colour do not affect it.
     */
    fun newText(
        value: Text,
        unit: Text,
        spaceBetween: Boolean = true,
        valueTextSize: Dimension? = null,
        unitTextSize: Dimension? = null,
        color: CommonColor? = null
    ): Text = Text.Factory("${value.hashCode()}${unit.hashCode()}") { context -> new(value = value, unit = unit, spaceBetween = spaceBetween, valueTextSize = valueTextSize, unitTextSize = unitTextSize, color = color).invoke(context) }
}
