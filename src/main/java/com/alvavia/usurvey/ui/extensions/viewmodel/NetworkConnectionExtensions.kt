/*
 * Turns network connection data into UI values: interface addresses become netmask and CIDR
 * strings, and connection types and states map to string and drawable resources. These when
 * expressions list every case without an else, so a new Type or State value must be added to each
 * of them.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.utility.IPUtils

/**
 * Derives the netmask text from the prefix length through IPUtils.
 */
val NetworkConnection.InterfaceAddress.netmaskString: String
    get() = IPUtils.netmaskFromNetmaskBits(netmaskPrefix)

val NetworkConnection.InterfaceAddress.cidr: String
    get() = "${ip.hostAddress}/${netmaskPrefix.toInt()}"

val NetworkConnection.Type.textRes: Int
    @StringRes get() = when (this) {
        NetworkConnection.Type.WIFI -> R.string.network_connection_type_wifi
        NetworkConnection.Type.ETHERNET -> R.string.network_connection_type_ethernet
        NetworkConnection.Type.MOBILE -> R.string.network_connection_type_cellular
        NetworkConnection.Type.VPN -> R.string.network_connection_type_vpn
        NetworkConnection.Type.UNKNOWN -> R.string.network_connection_type_other
        NetworkConnection.Type.DISCONNECTED -> R.string.network_connection_type_disconnected
    }

/**
 * UNKNOWN reuses the Wi-Fi drawable. Both take it from the app module's resources, while the other
 * types use the ui module's.
 */
val NetworkConnection.Type.iconRes: Int
    @DrawableRes get() = when (this) {
        NetworkConnection.Type.WIFI -> com.alvavia.usurvey.R.drawable.ic_wifi_plain_24
        NetworkConnection.Type.ETHERNET -> R.drawable.ic_round_settings_ethernet_24
        NetworkConnection.Type.MOBILE -> R.drawable.ic_round_signal_cellular_alt_24
        NetworkConnection.Type.VPN -> R.drawable.ic_round_vpn_lock_24
        NetworkConnection.Type.UNKNOWN -> com.alvavia.usurvey.R.drawable.ic_wifi_plain_24
        NetworkConnection.Type.DISCONNECTED -> R.drawable.ic_round_wifi_off_24
    }

val NetworkConnection.State.textRes: Int
    @StringRes get() = when (this) {
        NetworkConnection.State.CONNECTING -> R.string.connection_state_connecting
        NetworkConnection.State.OBTAINING_IP -> R.string.connection_state_obtaining_ip
        NetworkConnection.State.AUTHENTICATING -> R.string.connection_state_authenticating
        NetworkConnection.State.CONNECTED -> R.string.connection_state_connected
        NetworkConnection.State.DISCONNECTED -> R.string.connection_state_disconnected
    }
