/*
 * Combines the latest network connection and Wi-Fi connection values into one NetworkStateUpdate
 * action. It is used as the combineLatest combiner, so it runs again whenever either source emits.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionState
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter.Actions.NetworkStateUpdate
import io.reactivex.functions.BiFunction

internal object NetworkAndWifiStateCombiner :
    BiFunction<NetworkConnection, WifiConnectionState, NetworkStateUpdate> {
    override fun apply(
        networkConnectionState: NetworkConnection,
        wifiConnectionState: WifiConnectionState
    ): NetworkStateUpdate {
        // The connected flag is true only for the CONNECTED state. A null connection type falls
        // back to OTHER.
        return (NetworkStateUpdate(
            (networkConnectionState.state == NetworkConnectionState.CONNECTED),
            networkConnectionState.hasInternet,
            (networkConnectionState.networkConnectionType ?: (NetworkConnectionType.OTHER)),
            wifiConnectionState.ssid
        ))
    }
}
