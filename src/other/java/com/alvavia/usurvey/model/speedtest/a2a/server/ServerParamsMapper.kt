/*
 * Decides from the pause flag and a simplified connection state whether the server should run. It
 * yields Enabled with the interface IP only when the server is not paused and is connected with an
 * IPv4 address over Ethernet, Wi-Fi or VPN. A mobile, disconnected or unknown link, a pause, or
 * any other address gives Disabled.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

object ServerParamsMapper : Function<Pair<Boolean, App2AppSpeedtestServerImpl.SimplifiedConnectionState>, App2AppSpeedtestServerImpl.ServerParams> {

    override fun apply(pair: Pair<Boolean, App2AppSpeedtestServerImpl.SimplifiedConnectionState>): App2AppSpeedtestServerImpl.ServerParams {
        val (paused, simplifiedConnectionInfo) = pair

        // A null address fails this comparison, so the Enabled branch can read the address without
        // a null check.
        return if (!paused && simplifiedConnectionInfo is App2AppSpeedtestServerImpl.SimplifiedConnectionState.Connected && simplifiedConnectionInfo.address?.type == NetworkConnection.InterfaceAddress.Type.IPv4) {
            when (simplifiedConnectionInfo.type) {
                NetworkConnection.Type.ETHERNET,
                NetworkConnection.Type.WIFI,
                NetworkConnection.Type.VPN -> App2AppSpeedtestServerImpl.ServerParams.Enabled(simplifiedConnectionInfo.address.ip)
                NetworkConnection.Type.MOBILE,
                NetworkConnection.Type.DISCONNECTED,
                NetworkConnection.Type.UNKNOWN -> App2AppSpeedtestServerImpl.ServerParams.Disabled
            }
        } else {
            App2AppSpeedtestServerImpl.ServerParams.Disabled
        }
    }
}
