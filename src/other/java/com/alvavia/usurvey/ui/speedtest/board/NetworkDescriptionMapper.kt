/*
 * Chooses the network label for the board from a connection paired with the Wi-Fi state: the
 * no-network text when not connected, the SSID on Wi-Fi, otherwise the label of the connection
 * type.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextRes

import io.reactivex.functions.Function

import kotlin.Pair

private class NetworkDescriptionMapper(
    private val context: Context
) : Function<Pair<NetworkConnection, WifiConnection.State>, String> {

    override fun apply(t: Pair<NetworkConnection, WifiConnection.State>): String {
        val networkConnection = t.first
        val networkConnectionState = t.second

        // Any state other than CONNECTED gives the no-network text, whatever the Wi-Fi state
        // holds.
        return if (networkConnection.state != NetworkConnection.State.CONNECTED) {
            context.getString(R.string.speedtest_board_no_netwotk_value_text)
        } else {
            if (networkConnection.type == NetworkConnection.Type.WIFI) {
                // On Wi-Fi with no SSID known, the type's label is used, just as for other
                // connection types.
                networkConnectionState.ssid ?: context.getString(networkConnection.type.getTextRes())
            } else {
                context.getString(networkConnection.type.getTextRes())
            }
        }
    }

}
