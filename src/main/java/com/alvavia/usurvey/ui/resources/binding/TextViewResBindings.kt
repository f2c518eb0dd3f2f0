/*
 * Binds the app's model types (Text, colours, typefaces, Dimension) onto TextViews. setText turns
 * a Text into a char sequence, sizing inline icons from the view's line height. It then parses
 * HTML if the Text asks for it and can also toggle visibility. Colour setters resolve themed or
 * common colours against the view's context. The Consumer factories wrap these setters for Rx
 * subscriptions.
 */
package com.alvavia.usurvey.ui.resources.binding

import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.model.CommonTypeface
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.toTypeface
import com.alvavia.usurvey.ui.resources.AppTheme

import io.reactivex.functions.Consumer

/**
 * Write-only: reading this property always throws, so it can only be assigned.
 */
@Deprecated("use setTextColor")
var TextView.textCommonColor: CommonColor
    get() = throw IllegalAccessError("textCommonColor getter not implemented")
    set(value) = setTextColor(value)

fun TextView.setTextColor(color: CommonColor) {
    val context = this.context
    setTextColor(color.toColorInt(context))
}

fun TextView.setTextColor(colorStateList: CommonColorStateList) {
    val context = this.context
    setTextColor(colorStateList.toColorStateList(context))
}

fun TextView.setTextColor(color: AppTheme.Color) {
    return setTextColor(color.asCommon())
}

/**
 * Write-only like textCommonColor: the getter always throws.
 */
var TextView.textThemeColor: AppTheme.Color
    get() = throw IllegalAccessError("textCommonColor getter not implemented")
    set(value) {
        setTextColor(value.asCommon())
    }

fun TextView.setText(text: Text, affectsVisibility: Boolean = false, hiddenVisibility: Int = View.GONE, iconDimensRatio: Float = 0.8F) {
    val context = this.context
    // Icon size follows lineHeight on a MaterialTextView and textSize otherwise. For example, a
    // textSize of 40px with the default ratio 0.8 gives 32px icons.
    val textHeight = if (this is MaterialTextView) this.lineHeight else this.textSize.toInt()
    val processedText = text.toCharSequence(context, iconSizePx = (textHeight * iconDimensRatio).toInt())

    // With isHtml set, the processed text is flattened to a String and parsed, so any spans it
    // already had are replaced by the HTML parse result.
    if (text.isHtml) {
        // API 24 and newer use the flags overload with legacy mode. Older releases only have the
        // single-argument form.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(processedText.toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(processedText.toString())
        }

        this.text = spanned
    } else {
        this.text = processedText
    }

    // Visibility changes only when asked. A non-null processed text makes the view VISIBLE. A null
    // one applies hiddenVisibility, which is GONE by default.
    if (affectsVisibility) {
        visibility = if (processedText != null) {
            View.VISIBLE
        } else {
            hiddenVisibility
        }
    }
}

fun TextView.setTextSize(size: Dimension) {
    val context = this.context

    // Px, Res, Factory and Attr are resolved to pixels here and passed with the PX unit. Dp and Sp
    // pass their raw value with the matching unit, so the system does the scaling. For example,
    // Sp(14) becomes setTextSize(SP, 14f) and follows the user's font scale.
    val unit = when (size) {
        is Dimension.Px,
        is Dimension.Res,
        is Dimension.Factory,
        is Dimension.Attr -> TypedValue.COMPLEX_UNIT_PX
        is Dimension.Dp -> TypedValue.COMPLEX_UNIT_DIP
        is Dimension.Sp -> TypedValue.COMPLEX_UNIT_SP
    }

    val value = when (size) {
        is Dimension.Px,
        is Dimension.Res,
        is Dimension.Factory,
        is Dimension.Attr -> size.asPx(context)
        is Dimension.Dp -> size.value
        is Dimension.Sp -> size.value
    }.toFloat()

    setTextSize(unit, value)
}

/**
 * Converts the Dimension to whole pixels through View.px before applying it.
 */
fun MaterialTextView.setLineHeight(size: Dimension) {
    setLineHeight(px(size))
}

@Deprecated("use setText() instead")
var TextView.textCommon: Text
    get() = throw UnsupportedOperationException("This property is to be used only to set a value.")
    set(value) {
        setText(value)
    }

/**
 * Each Text emitted to the returned Consumer goes through setText with the given visibility
 * options and the default icon ratio.
 */
fun TextView.textConsumer(
    affectsVisibility: Boolean,
    hiddenVisibility: Int = View.GONE
): Consumer<in Text> = Consumer {
    setText(it, affectsVisibility, hiddenVisibility)
}

fun TextView.setTypeface(typeface: CommonTypeface) {
    setTypeface(typeface.toTypeface(context))
}

/**
 * Returns a Consumer that applies each emitted CommonTypeface through setTypeface.
 */
fun TextView.typerfaceConsumer(): Consumer<in CommonTypeface> = Consumer { setTypeface(it) }
