/*
 * Turns network connection models into display values: titles, icons, tint colors, state labels
 * and address strings. Any implementer of this interface gets extension properties that map each
 * connection type and state to string, drawable and theme-attribute resources. The two-argument
 * title overload takes an SSID only from a connected Wi-Fi state and passes it to the
 * three-argument overload, which picks between that SSID and a type label. connectionIcon pairs
 * the type's drawable with the state's color.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.utility.IPUtils

interface NetworkConnectionUIMixin {

    fun connectionTitle(
        connectionType: NetworkConnection.Type,
        connectionState: NetworkConnection.State,
        ssid: String?
    ): Text {
        // State is checked before type, so any state other than CONNECTED gives the disconnected
        // label; for example, WIFI while AUTHENTICATING still reads as disconnected.
        return if (connectionState == NetworkConnection.State.CONNECTED) {
            if (connectionType == NetworkConnection.Type.WIFI) {
                // A connected Wi-Fi link with no known SSID falls back to the generic Wi-Fi type
                // label.
                if (ssid != null) Text.String(ssid) else Text.Resource(connectionType.textRes)
            } else {
                Text.Resource(connectionType.textRes)
            }
        } else {
            Text.Resource(R.string.network_connection_type_disconnected)
        }
    }

    fun connectionTitle(
        connection: NetworkConnection,
        wifiConnection: WifiConnection.State
    ): Text {
        // Any Wi-Fi state other than Connected yields a null SSID here, so the title becomes the
        // type label or the disconnected label.
        return connectionTitle(
            connection.type,
            connection.state,
            (wifiConnection as? WifiConnection.State.Connected)?.ssid
        )
    }

    // The plain Wi-Fi icon lives in the app module's resources
    val NetworkConnection.Type.iconRes: Int
        get() = when (this) {
            NetworkConnection.Type.WIFI -> com.alvavia.usurvey.R.drawable.ic_wifi_plain_24
            NetworkConnection.Type.MOBILE -> R.drawable.ic_round_signal_cellular_alt_24
            NetworkConnection.Type.ETHERNET -> R.drawable.ic_round_settings_ethernet_24
            NetworkConnection.Type.VPN -> R.drawable.ic_round_vpn_lock_24
            // UNKNOWN shares the Wi-Fi drawable, so only its text label ("other") tells it apart
            // from WIFI.
            NetworkConnection.Type.UNKNOWN -> com.alvavia.usurvey.R.drawable.ic_wifi_plain_24
            NetworkConnection.Type.DISCONNECTED -> R.drawable.ic_round_wifi_off_24
        }

    val NetworkConnection.Type.textRes: Int
        get() = when (this) {
            NetworkConnection.Type.WIFI -> R.string.network_connection_type_wifi
            NetworkConnection.Type.MOBILE -> R.string.network_connection_type_cellular
            NetworkConnection.Type.ETHERNET -> R.string.network_connection_type_ethernet
            NetworkConnection.Type.VPN -> R.string.network_connection_type_vpn
            NetworkConnection.Type.UNKNOWN -> R.string.network_connection_type_other
            NetworkConnection.Type.DISCONNECTED -> R.string.network_connection_type_disconnected
        }

    val NetworkConnection.State.color: CommonColor
        get() = when (this) {
            NetworkConnection.State.DISCONNECTED -> CommonColor.Attr(R.attr.internetConnectionDisconnected)
            NetworkConnection.State.CONNECTING -> CommonColor.Attr(R.attr.internetConnectionConnecting)
            // AUTHENTICATING and OBTAINING_IP reuse the connecting color, so only textRes
            // distinguishes these intermediate states.
            NetworkConnection.State.AUTHENTICATING -> CommonColor.Attr(R.attr.internetConnectionConnecting)
            NetworkConnection.State.OBTAINING_IP -> CommonColor.Attr(R.attr.internetConnectionConnecting)
            NetworkConnection.State.CONNECTED -> CommonColor.Attr(R.attr.internetConnectionConnected)
        }

    val NetworkConnection.State.textRes: Int
        get() = when (this) {
            NetworkConnection.State.DISCONNECTED -> R.string.connection_state_disconnected
            NetworkConnection.State.CONNECTING -> R.string.connection_state_connecting
            NetworkConnection.State.AUTHENTICATING -> R.string.connection_state_authenticating
            NetworkConnection.State.OBTAINING_IP -> R.string.connection_state_obtaining_ip
            NetworkConnection.State.CONNECTED -> R.string.connection_state_connected
        }

    /**
     * Uses the same three theme attributes as the connection state colors, so in-progress checks
     * look like connecting.
     */
    val InternetAvailability.color: CommonColor
        get() = when (this) {
            is InternetAvailability.InProgress -> CommonColor.Attr(R.attr.internetConnectionConnecting)
            is InternetAvailability.Available -> CommonColor.Attr(R.attr.internetConnectionConnected)
            is InternetAvailability.Unavailable -> CommonColor.Attr(R.attr.internetConnectionDisconnected)
        }

    val NetworkConnection.InterfaceAddress.cidr: String
        get() = "${ip.hostAddress}/${netmaskPrefix.toInt()}"

    /**
     * Nullable because it returns whatever IPUtils gives for the prefix, so callers must handle a
     * missing mask.
     */
    val NetworkConnection.InterfaceAddress.netmaskString: String?
        get() = IPUtils.netmaskFromNetmaskBits(netmaskPrefix)

    /**
     * Drawable comes from the type and tint from the state, e.g. MOBILE while CONNECTING shows the
     * cellular glyph in the connecting color.
     */
    val NetworkConnection.connectionIcon: Image
        get() = Image.Res(type.iconRes).tinted(state.color)
}
