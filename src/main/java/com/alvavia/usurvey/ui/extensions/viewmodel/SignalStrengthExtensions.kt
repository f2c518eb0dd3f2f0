/*
 * Extension properties and one function turn a SignalStrength into UI Text values and theme colour
 * attributes. Wi-Fi and cellular strengths are matched by subtype in nested when blocks, and any
 * other SignalStrength subtype makes the colour and quality lookups throw IllegalStateException
 * through error(). The coloured text variants defer all resource and colour resolution to a
 * factory that receives a Context, then tint a SpannableString with the colour from the color
 * property. Nothing is cached, so each property access builds a new Text.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import android.content.Context
import android.text.SpannableString

import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.util.UnitSpannableBuilder
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.wifi.WifiSignalStrength

/**
 * Returns a lambda rather than a string because the unit comes from resources and needs a Context;
 * it joins dbm and the unit_dbm string with one space, so a dbm of -70 gives -70, a space, then
 * that unit string.
 */
private fun SignalStrength.textWithUnitsFactory(): (Context) -> CharSequence = { context: Context ->
    "$dbm ${context.getString(R.string.unit_dbm)}"
}

/**
 * Carries the raw dbm value with no unit and no colour.
 */
val SignalStrength.text: Text
    get() = Text.String(value = dbm)

/**
 * The plain dbm string is passed first, while the unit is only resolved when the factory runs with
 * a Context.
 */
val SignalStrength.textWithUnits: Text
    get() = Text.Factory(dbm.toString(), factory = textWithUnitsFactory())

/**
 * The whole "value unit" span gets the colour from the color property. Unlike the textWithUnits
 * function, an Unavailable strength still shows its dbm number here.
 */
val SignalStrength.textWithUnitsColored: Text
    get() = Text.Factory(dbm.toString()) { context ->
        SpannableString(textWithUnitsFactory().invoke(context)).also { it.foregroundColor(color.toColorInt(context)) }
    }

/**
 * Wi-Fi and cellular levels share the same theme attributes, so both kinds use one palette. The
 * attribute is wrapped in CommonColor.Attr and only turned into a colour int later through
 * toColorInt(context).
 */
val SignalStrength.color: CommonColor
    get() = when (this) {
        is WifiSignalStrength -> when (this) {
            is WifiSignalStrength.Great -> R.attr.colorSignalGreat
            is WifiSignalStrength.Good -> R.attr.colorSignalGood
            is WifiSignalStrength.Fine -> R.attr.colorSignalFine
            is WifiSignalStrength.Weak -> R.attr.colorSignalWeak
            is WifiSignalStrength.Unavailable -> R.attr.colorSignalUnavailable
        }
        is CellSignalStrength -> when (this) {
            is CellSignalStrength.Great -> R.attr.colorSignalGreat
            is CellSignalStrength.Good -> R.attr.colorSignalGood
            is CellSignalStrength.Fine -> R.attr.colorSignalFine
            is CellSignalStrength.Weak -> R.attr.colorSignalWeak
            is CellSignalStrength.Unavailable -> R.attr.colorSignalUnavailable
        }
        else -> error("unsupported signal state type ${this::class.java.name}")
    }.let(CommonColor::Attr)

/**
 * The inner when expressions have no else branch, so they compile only while they cover every
 * level subtype; adding a level forces a matching entry here, in color and in colorLight.
 */
val SignalStrength.colorDark: CommonColor
    get() = when (this) {
        is WifiSignalStrength -> when (this) {
            is WifiSignalStrength.Great -> R.attr.colorSignalGreatDark
            is WifiSignalStrength.Good -> R.attr.colorSignalGoodDark
            is WifiSignalStrength.Fine -> R.attr.colorSignalFineDark
            is WifiSignalStrength.Weak -> R.attr.colorSignalWeakDark
            is WifiSignalStrength.Unavailable -> R.attr.colorSignalUnavailableDark
        }
        is CellSignalStrength -> when (this) {
            is CellSignalStrength.Great -> R.attr.colorSignalGreatDark
            is CellSignalStrength.Good -> R.attr.colorSignalGoodDark
            is CellSignalStrength.Fine -> R.attr.colorSignalFineDark
            is CellSignalStrength.Weak -> R.attr.colorSignalWeakDark
            is CellSignalStrength.Unavailable -> R.attr.colorSignalUnavailableDark
        }
        else -> error("unsupported signal state type ${this::class.java.name}")
    }.let(CommonColor::Attr)

val SignalStrength.colorLight: CommonColor
    get() = when (this) {
        is WifiSignalStrength -> when (this) {
            is WifiSignalStrength.Great -> R.attr.colorSignalGreatLight
            is WifiSignalStrength.Good -> R.attr.colorSignalGoodLight
            is WifiSignalStrength.Fine -> R.attr.colorSignalFineLight
            is WifiSignalStrength.Weak -> R.attr.colorSignalWeakLight
            is WifiSignalStrength.Unavailable -> R.attr.colorSignalUnavailableLight
        }
        is CellSignalStrength -> when (this) {
            is CellSignalStrength.Great -> R.attr.colorSignalGreatLight
            is CellSignalStrength.Good -> R.attr.colorSignalGoodLight
            is CellSignalStrength.Fine -> R.attr.colorSignalFineLight
            is CellSignalStrength.Weak -> R.attr.colorSignalWeakLight
            is CellSignalStrength.Unavailable -> R.attr.colorSignalUnavailableLight
        }
        else -> error("unsupported signal state type ${this::class.java.name}")
    }.let(CommonColor::Attr)

/**
 * Both signal kinds map to the same label resources, so a Wi-Fi Good and a cellular Good read the
 * same.
 */
val SignalStrength.quality: Text
    get() = when (this) {
        is WifiSignalStrength -> when (this) {
            is WifiSignalStrength.Great -> R.string.signal_strength_great
            is WifiSignalStrength.Good -> R.string.signal_strength_good
            is WifiSignalStrength.Fine -> R.string.signal_strength_fine
            is WifiSignalStrength.Weak -> R.string.signal_strength_weak
            is WifiSignalStrength.Unavailable -> R.string.signal_strength_unavailable
        }
        is CellSignalStrength -> when (this) {
            is CellSignalStrength.Great -> R.string.signal_strength_great
            is CellSignalStrength.Good -> R.string.signal_strength_good
            is CellSignalStrength.Fine -> R.string.signal_strength_fine
            is CellSignalStrength.Weak -> R.string.signal_strength_weak
            is CellSignalStrength.Unavailable -> R.string.signal_strength_unavailable
        }
        else -> error("unsupported signal state type ${this::class.java.name}")
    }.let { Text.Resource(it) }

/**
 * The label is resolved with the Context first, then tinted with the color property, never with
 * the Dark or Light variants.
 */
val SignalStrength.qualityColored: Text
    get() = Text.Factory(dbm.toString()) { context ->
        SpannableString(this.quality.toCharSequence(context)).also { it.foregroundColor(color.toColorInt(context)) }
    }

/**
 * The labelled this makes the default read the extension property color rather than the parameter
 * of the same name.
 */
fun SignalStrength.textWithUnits(
    valueTextSize: Dimension? = null,
    unitTextSize: Dimension? = null,
    color: CommonColor? = this@textWithUnits.color
): Text {
    // Unavailable shows the no_data resource instead of its dbm value; any other level shows its
    // number, so a dbm of -85 becomes the text -85.
    val baseText = when (this) {
        is WifiSignalStrength.Unavailable,
        is CellSignalStrength.Unavailable -> Text.Resource(R.string.no_data)
        else -> Text.String(this.dbm.toString())
    }
    // The unit is passed in every case, including when the value is the no_data text.
    return UnitSpannableBuilder.newText(
        baseText,
        unit = Text.Resource(R.string.unit_dbm),
        valueTextSize = valueTextSize,
        unitTextSize = unitTextSize,
        color = color
    )
}

/**
 * Only the two Unavailable subtypes return true; any other subtype returns false instead of
 * throwing as the colour lookups do.
 */
val SignalStrength.isUnavailable: Boolean
    get() = when (this) {
        is WifiSignalStrength.Unavailable,
        is CellSignalStrength.Unavailable -> true
        else -> false
    }
