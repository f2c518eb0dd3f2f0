/*
 * Combines a network connection and Wi-Fi state into the view model's network state.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import io.reactivex.functions.Function

internal object NetworkStateMapper :
    Function<Pair<NetworkConnection, WifiConnection.State>, SpeedtestVM.NetworkState> {
    override fun apply(data: Pair<NetworkConnection, WifiConnection.State>): SpeedtestVM.NetworkState {
        val (connection, state) = data

        // Available means the connection state is exactly CONNECTED; internet flag and type are
        // copied as given, and the SSID comes from the Wi-Fi state without checking the connection
        // type.
        return SpeedtestVM.NetworkState(
            available = connection.state == NetworkConnection.State.CONNECTED,
            internetAvailable = connection.hasInternet,
            type = connection.type,
            ssid = state.ssid
        )
    }
}
