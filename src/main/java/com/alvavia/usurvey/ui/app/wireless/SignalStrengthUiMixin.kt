/*
 * Turns Wi-Fi, cellular and Bluetooth signal readings into display text and theme colour
 * attributes. Implementing the interface brings the extension members into scope. Most results are
 * `Text.Factory` closures, so unit strings and colour ints are resolved only when a `Context` is
 * supplied at render time. The colour and quality getters branch on the concrete subtype and throw
 * for any other `SignalStrength`. `getSignalStrengthIconifiedText` combines `nullIfUnavailable`,
 * `color` and the private unit factory into one arrow-prefixed spannable for a receive/transmit
 * pair.
 */
package com.alvavia.usurvey.ui.app.wireless

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.util.UnitSpannableBuilder
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.toSpannable
import com.alvavia.usurvey.wifi.WifiSignalStrength

/**
 * Declares no abstract members, so an implementer only needs to inherit it to use the extensions
 * below.
 */
interface SignalStrengthUiMixin {

    /**
     * The bare reading with no unit or colour, for example -67.
     */
    val SignalStrength.text: Text
        get() = Text.String(dbm)

    /**
     * Returns a closure, not text, so the unit string is read from the context's resources each
     * time it runs. For dbm -67 it yields "-67", a space, then the unit string. `textWithUnits`,
     * `textWithUnitsColored` and the iconified text all share it, so the value and unit format
     * stay the same everywhere.
     */
    private fun SignalStrength.textWithUnitsFactory(): (Context) -> CharSequence = { context ->
        "$dbm ${context.getString(R.string.unit_dbm)}"
    }

    /**
     * The closure is built on every property read; nothing runs until the factory is given a
     * context.
     */
    val SignalStrength.textWithUnits: Text
        get() = Text.Factory(dbm.toString(), factory = textWithUnitsFactory())

    /**
     * Colours the whole "value unit" string, unit included, with `color` resolved against the
     * given context's theme.
     */
    val SignalStrength.textWithUnitsColored: Text
        get() = Text.Factory(dbm.toString(), factory = { context ->
            SpannableString(textWithUnitsFactory()(context)).foregroundColor(color.toColorInt(context))
        })

    /**
     * Yields a theme attribute, not a colour value, so the final colour depends on the theme of
     * the context later passed to `toColorInt`. Wi-Fi and cellular have five levels each, and
     * Bluetooth adds `Connected`. Any other subtype throws `IllegalStateException` when the getter
     * runs. A new subtype therefore needs a branch here and in `colorDark`, `colorLight` and
     * `quality`.
     */
    val SignalStrength.color: CommonColor
        get() = CommonColor.Attr(
                when (this) {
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
                    is BluetoothSignalStrength -> when (this) {
                        is BluetoothSignalStrength.Connected -> R.attr.colorSignalConnected
                        is BluetoothSignalStrength.Great -> R.attr.colorSignalGreat
                        is BluetoothSignalStrength.Good -> R.attr.colorSignalGood
                        is BluetoothSignalStrength.Fine -> R.attr.colorSignalFine
                        is BluetoothSignalStrength.Weak -> R.attr.colorSignalWeak
                        is BluetoothSignalStrength.Unavailable -> R.attr.colorSignalUnavailable
                    }
                    else -> throw IllegalStateException("unsupported signal state type ${this::class.java.name}")
                }
        )

    /**
     * Same case mapping as `color`, but to the Dark attributes. The four lookups must be kept in
     * step case by case.
     */
    val SignalStrength.colorDark: CommonColor
        get() = CommonColor.Attr(
                when (this) {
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
                    is BluetoothSignalStrength -> when (this) {
                        is BluetoothSignalStrength.Connected -> R.attr.colorSignalConnectedDark
                        is BluetoothSignalStrength.Great -> R.attr.colorSignalGreatDark
                        is BluetoothSignalStrength.Good -> R.attr.colorSignalGoodDark
                        is BluetoothSignalStrength.Fine -> R.attr.colorSignalFineDark
                        is BluetoothSignalStrength.Weak -> R.attr.colorSignalWeakDark
                        is BluetoothSignalStrength.Unavailable -> R.attr.colorSignalUnavailableDark
                    }
                    else -> throw IllegalStateException("unsupported signal state type ${this::class.java.name}")
                }
        )

    /**
     * Same case mapping as `color`, but to the Light attributes.
     */
    val SignalStrength.colorLight: CommonColor
        get() = CommonColor.Attr(
                when (this) {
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
                    is BluetoothSignalStrength -> when (this) {
                        is BluetoothSignalStrength.Connected -> R.attr.colorSignalConnectedLight
                        is BluetoothSignalStrength.Great -> R.attr.colorSignalGreatLight
                        is BluetoothSignalStrength.Good -> R.attr.colorSignalGoodLight
                        is BluetoothSignalStrength.Fine -> R.attr.colorSignalFineLight
                        is BluetoothSignalStrength.Weak -> R.attr.colorSignalWeakLight
                        is BluetoothSignalStrength.Unavailable -> R.attr.colorSignalUnavailableLight
                    }
                    else -> throw IllegalStateException("unsupported signal state type ${this::class.java.name}")
                }
        )

    /**
     * A localized quality word instead of the number. Bluetooth `Connected` maps to the
     * connected-device string rather than a level word.
     */
    val SignalStrength.quality: Text
        get() = Text.Resource(
                when (this) {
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
                    is BluetoothSignalStrength -> when (this) {
                        is BluetoothSignalStrength.Connected -> R.string.bluetooth_device_connected
                        is BluetoothSignalStrength.Great -> R.string.signal_strength_great
                        is BluetoothSignalStrength.Good -> R.string.signal_strength_good
                        is BluetoothSignalStrength.Fine -> R.string.signal_strength_fine
                        is BluetoothSignalStrength.Weak -> R.string.signal_strength_weak
                        is BluetoothSignalStrength.Unavailable -> R.string.signal_strength_unavailable
                    }
                    else -> throw IllegalStateException("unsupported signal state type ${this::class.java.name}")
                }
        )

    /**
     * The factory id is built from the dbm value, but the rendered text is the quality label,
     * tinted with `color`.
     */
    val SignalStrength.qualityColored: Text
        get() = Text.Factory(dbm.toString(), factory = { context ->
            SpannableString(quality.toCharSequence(context)).foregroundColor(color.toColorInt(context))
        })

    /**
     * Unlike the `textWithUnits` property, this overload always gets a unit suffix through
     * `UnitSpannableBuilder` and accepts optional sizes. The `color` parameter defaults to the
     * receiver's `color` property and shadows it inside the body. Unavailable states show the
     * no-data resource in place of a number. For example, Weak at -85 gives "-85" plus the unit,
     * while Unavailable gives the no-data text plus the unit.
     */
    fun SignalStrength.textWithUnits(valueTextSize: Dimension? = null,
                                     unitTextSize: Dimension? = null,
                                     color: CommonColor = this.color): Text = (this
            .takeIf { it is CellSignalStrength.Unavailable || it is WifiSignalStrength.Unavailable || it is BluetoothSignalStrength.Unavailable }
            ?.let { Text.Resource(R.string.no_data) }
            ?: run { Text.String(dbm.toString()) })
            .let { UnitSpannableBuilder.newText(it, Text.Resource(R.string.unit_dbm), true, valueTextSize, unitTextSize, color) }

    /**
     * `Connected` and the level states all count as available; only the three Unavailable subtypes
     * match.
     */
    val SignalStrength.isUnavailable: Boolean
        get() = this is WifiSignalStrength.Unavailable
                || this is CellSignalStrength.Unavailable
                || this is BluetoothSignalStrength.Unavailable

    /**
     * A null receiver stays null and an Unavailable reading becomes null. Callers can therefore
     * treat a missing reading and an unusable one the same way.
     */
    val SignalStrength?.nullIfUnavailable: SignalStrength?
        get() = when (this != null && isUnavailable) {
            true -> null
            else -> this
        }

    /**
     * Only Bluetooth has a connected state, so Wi-Fi and cellular readings are never reported as
     * connected.
     */
    val SignalStrength.isConnected: Boolean
        get() = this is BluetoothSignalStrength.Connected

    // Plain value when only one direction is available, otherwise arrows with both rx and tx values
    fun getSignalStrengthIconifiedText(
        rx: SignalStrength?,
        tx: SignalStrength?,
        alwaysIconified: Boolean = false
    ): Text? {
        // Both sides are normalised first, so every later check only needs to test for null.
        val rxNullIfUnavailable = rx.nullIfUnavailable
        val txNullIfUnavailable = tx.nullIfUnavailable

        // When neither side is usable the result is null rather than empty text, leaving it to the
        // caller to show nothing.
        return when (rxNullIfUnavailable != null || txNullIfUnavailable != null) {
            // Reaching this branch means at least one side is non-null, which is why the `!!` in
            // its `else` arm cannot throw.
            true -> when {
                // The arrow form is used when it is forced or when both sides are present. A
                // single side otherwise falls to its plain `textWithUnits`, with no arrow. The id
                // joins both dbm values, and a null side is printed as "null". For example, rx -60
                // with tx -70 gives "signal-60-70", and rx -60 alone with `alwaysIconified` gives
                // "signal-60null".
                alwaysIconified ||
                    (rxNullIfUnavailable != null && txNullIfUnavailable != null) -> Text.Factory(
                    id = "signal${rxNullIfUnavailable?.dbm}${txNullIfUnavailable?.dbm}"
                ) { context, iconSize, _ ->
                    SpannableStringBuilder().apply {
                        // Receive comes first, as a down arrow tinted with that reading's colour
                        // and sized by the `iconSize` the factory receives. It is followed by the
                        // value and unit in the same colour.
                        if (rxNullIfUnavailable != null) {
                            Icons.ARROW_DOWN.tinted(rxNullIfUnavailable.color)
                                .toSpannable(context, iconSize)
                                .let(::append)
                            SpannableString(rxNullIfUnavailable.textWithUnitsFactory()(context))
                                .foregroundColor(rxNullIfUnavailable.color.toColorInt(context))
                                .let(::append)
                        }
                        // The separator is added only when both parts exist, so one-sided output
                        // has no stray leading or trailing space.
                        if (rxNullIfUnavailable != null && txNullIfUnavailable != null) {
                            append(" ")
                        }
                        // Transmit follows receive, as an up arrow and coloured value built the
                        // same way from the transmit reading.
                        if (txNullIfUnavailable != null) {
                            Icons.ARROW_UP.tinted(txNullIfUnavailable.color)
                                .toSpannable(context, iconSize)
                                .let(::append)
                            SpannableString(txNullIfUnavailable.textWithUnitsFactory()(context))
                                .foregroundColor(txNullIfUnavailable.color.toColorInt(context))
                                .let(::append)
                        }
                    }
                }
                else -> (rxNullIfUnavailable ?: txNullIfUnavailable!!).textWithUnits
            }
            else -> null
        }
    }
}
