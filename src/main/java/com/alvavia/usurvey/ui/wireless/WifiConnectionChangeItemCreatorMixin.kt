/*
 * Turns Wi-Fi connection events into row models that show a before side and an after side, each
 * with network, access point, signal and channel texts. newItemModel picks a builder by event
 * kind, and Recording events give no row. Each builder reads the connected states through shared
 * helpers, which fall back to hidden or placeholder texts when a field is null. Access point names
 * come from the two maps in Params, looked up by BSSID; otherwise the BSSID itself is shown with
 * its tail emphasized.
 */
package com.alvavia.usurvey.ui.wireless

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.connection.WifiConnection.Event.AccessPoint.Connected.NetworkChange
import com.alvavia.usurvey.model.wifi.connection.WifiConnection.Event.AccessPoint.Connected.Roaming
import com.alvavia.usurvey.model.wifi.connection.WifiConnection.Event.AccessPoint.Disconnected
import com.alvavia.usurvey.model.wifi.connection.WifiConnection.Event.Recording
import com.alvavia.usurvey.model.wifi.connection.WifiConnection.State.Connected
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange.Model
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange.Model.Side
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.toTypeface
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.util.typeface.CustomTypefaceSpan
import com.alvavia.usurvey.utility.toSpannableString

interface WifiConnectionChangeItemCreatorMixin : SignalStrengthUiMixin {

    /**
     * Callers must skip a null result, which only Recording events produce; because the when is
     * used as a value, a new event subtype needs its own branch here.
     */
    fun newItemModel(params: Params): WifiConnectionChange.Model? {
        return when (val event = params.event) {
            is NetworkChange -> event.asItemModel(params)
            is Roaming -> event.asItemModel(params)
            is Disconnected -> event.asItemModel(params)
            is Recording -> null
        }
    }

    /**
     * The id is the event's hashCode as text, so two events with the same hash share a row id.
     */
    val Params.id: String get() = event.hashCode().toString()

    /**
     * The two maps are keyed by DeviceId and are read only by apName.
     */
    data class Params(
            val event: WifiConnection.Event,
            val discoveryResultsMap: Map<DeviceId, DiscoveryResult>,
            val localInfoMap: Map<DeviceId, DeviceInfo>
    )

    /**
     * Each access builds a new Side in which only the access point column is visible, showing the
     * disconnected label.
     */
    private val sideDisconnected: Side
        get() = Side(
                network = Text.Hidden,
                ap = Text.Resource(R.string.connection_state_disconnected),
                signal = Text.Hidden,
                channel = Text.Hidden
        )

    /**
     * The left side describes lastState, the connection that was lost, and the right side is the
     * disconnected placeholder.
     */
    private fun Disconnected.asItemModel(params: Params): Model = Model(
            id = params.id,
            from = Side(
                    network = lastState.getSsidText(),
                    ap = lastState.apName(params),
                    signal = lastState.getSignalText(),
                    channel = lastState.getChannelText()
            ),
            to = sideDisconnected
    )

    private fun Roaming.asItemModel(params: Params): Model {
        // Roaming within one SSID hides both network texts, so only the access point, signal and
        // channel changes stand out; for example, "Home" to "Home" shows no SSID, while "Home" to
        // "Guest" shows both.
        val equalSsids = from.ssid == to.ssid
        return Model(
                id = params.id,
                from = Side(
                        network = if (equalSsids) Text.Hidden else from.getSsidText(),
                        ap = from.apName(params),
                        signal = from.getSignalText(),
                        channel = from.getChannelText()
                ),
                to = Side(
                        network = if (equalSsids) Text.Hidden else to.getSsidText(),
                        ap = to.apName(params),
                        signal = to.getSignalText(),
                        channel = to.getChannelText()
                )
        )
    }

    private fun NetworkChange.asItemModel(params: Params): Model {
        // A network change may start from no connection, and then the left side is the
        // disconnected placeholder.
        val leftSide = when (from) {
            is WifiConnection.State.Disconnected -> sideDisconnected
            is Connected -> Side(
                    network = from.getSsidText(),
                    ap = from.apName(params),
                    signal = from.getSignalText(),
                    channel = from.getChannelText()
            )
        }
        val rightSide = Side(
                network = to.getSsidText(),
                ap = to.apName(params),
                signal = to.getSignalText(),
                channel = to.getChannelText()
        )
        return Model(
                id = params.id,
                from = leftSide,
                to = rightSide
        )
    }

    /**
     * A null SSID shows the hidden-SSID string resource rather than an empty name.
     */
    private fun Connected.getSsidText(): Text = ssid?.let { Text.String(it) }
            ?: Text.Resource(R.string.ssid_hidden)

    private fun Connected.getChannelText(): Text {
        // Both values are needed; if either is null, the channel column is hidden.
        return if (frequency != null && channel != null) {
            Text.Factory("$frequency$channel") {
                // The format string receives the channel first and the frequency second.
                String.format(it.getString(R.string.channel_with_frequency_format), channel, frequency)
            }
        } else {
            Text.Hidden
        }
    }

    /**
     * A null signal strength hides the signal column.
     */
    private fun Connected.getSignalText(): Text = signalStrength?.textWithUnitsColored ?: Text.Hidden

    // a custom name from local device info wins over the discovered display name
    fun Connected.apName(
            params: Params,
            fallback: Text = bssid?.formatWithEndHighlighted ?: Text.Hidden
    ): Text {
        // The result stays the fallback unless the BSSID gives a non-null DeviceId and one of the
        // maps yields a name; with a null BSSID the default fallback is Text.Hidden.
        var result: Text = fallback
        bssid?.let { DeviceId.asDeviceId(it) }?.let { deviceId ->
            val name = params.localInfoMap[deviceId]?.customName
                    ?: params.discoveryResultsMap[deviceId]?.displayName

            name?.let {
                result = Text.String(it)
            }
        }
        return result
    }

    /**
     * The split point is length minus 4, so if format gives "aa:bb:cc:dd:ee:ff" (17 chars),
     * indices 0 to 12 get the secondary color and regular typeface, and "e:ff" (13 to 16) gets the
     * primary color.
     */
    val HwAddress.formatWithEndHighlighted: Text
        get() = Text.Factory(hashCode().toString()) { it: Context ->
            val addressPrefix = format(":").toSpannableString()

            // de-emphasize hwAddress prefix
            addressPrefix.setSpan(
                    ForegroundColorSpan(AppTheme.Color.TEXT_SECONDARY.asCommon().toColorInt(it)),
                    0,
                    addressPrefix.length - 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            addressPrefix.setSpan(
                    CustomTypefaceSpan(Typefaces.REGULAR.toTypeface(it)),
                    0,
                    addressPrefix.length - 4,
                    0
            )

            // highlight hwAddress suffix
            addressPrefix.setSpan(
                    ForegroundColorSpan(AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(it)),
                    addressPrefix.length - 4,
                    addressPrefix.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            addressPrefix
        }
}
