/*
 * Chooses one IP string from a network connection and a wifi state.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import io.reactivex.functions.BiFunction

internal object IpAddressChangedCombiner: BiFunction<NetworkConnection, WifiConnectionState, DataResult<String>> {

    /**
     * The wifi IP wins. If it is null, the host address of the ipv4 address is used instead, and
     * if both are missing the result holds null data.
     */
    override fun apply(networkConnection: NetworkConnection, wifiConnection: WifiConnectionState): DataResult<String> = DataResult(wifiConnection.ip ?: networkConnection.ipv4Address?.ip?.hostAddress)

}
