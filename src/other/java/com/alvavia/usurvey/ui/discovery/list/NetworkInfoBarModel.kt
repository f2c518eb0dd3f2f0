/*
 * Builds the colored status-bar text from the Wi-Fi state and the current network connection.
 */
package com.alvavia.usurvey.ui.discovery.list

import android.content.Context
import android.text.SpannableStringBuilder

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.ui.extensions.viewmodel.textRes
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toSpannableString

internal class NetworkInfoBarModel(
    private val context: Context,
    private val disconnectedColor: Int,
    private val connectedColor: Int,
    private val notConnectedSsidFormat: String
) : (WifiConnection.State, NetworkConnection) -> CharSequence {

    /**
     * Disconnected or connecting shows the state label in the disconnected color, and connected
     * shows a name in the connected color. Authenticating or obtaining an IP shows the state label
     * followed by a smaller SSID note. Because this when is used as a value, adding a State
     * constant breaks compilation until it is handled here.
     */
    override fun invoke(wifiStatus: WifiConnection.State, networkConnection: NetworkConnection): CharSequence = when (networkConnection.state) {
        NetworkConnection.State.DISCONNECTED, NetworkConnection.State.CONNECTING ->
            context.getString(networkConnection.state.textRes).toSpannableString().foregroundColor(disconnectedColor)
        NetworkConnection.State.CONNECTED -> {
            val ssid = when (networkConnection.type) {
                // A Wi-Fi link with no known SSID falls back to the Wi-Fi type label, and any
                // other type always shows its type label.
                NetworkConnection.Type.WIFI -> wifiStatus.ssid ?: context.getString(networkConnection.type.textRes)
                else -> context.getString(networkConnection.type.textRes)
            }
            ssid.toSpannableString().foregroundColor(connectedColor)
        }
        NetworkConnection.State.AUTHENTICATING, NetworkConnection.State.OBTAINING_IP ->
            SpannableStringBuilder()
                    .append(context.getString(networkConnection.state.textRes).toSpannableString().foregroundColor(connectedColor))
                    .also { builder ->
                        wifiStatus.ssid?.let {
                            // The note is skipped when the SSID is null and is drawn at 0.7 of the
                            // surrounding size, so 20sp text gives a 14sp note.
                            builder.append(" ")
                            builder.append(String.format(notConnectedSsidFormat, it).toSpannableString().relativeTextSize(.7f).foregroundColor(disconnectedColor))
                        }
                    }
    }

}
