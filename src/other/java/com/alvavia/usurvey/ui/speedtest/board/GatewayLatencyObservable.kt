/*
 * Builds a stream of gateway ping results that follows the model's network connection: each new
 * connection value starts pinging that connection's IPv4 gateway, or emits an error result when
 * there is no usable gateway.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.ping.PingManagerStatus

import io.reactivex.Observable

private class GatewayLatencyObservable(
    private val impl: SpeedtestBoardFragmentModelImpl
) : () -> Observable<DataResult<PingManagerStatus>> {
    override fun invoke(): Observable<DataResult<PingManagerStatus>> {
        // switchMap disposes the previous pinger stream whenever the connection changes, so only
        // the latest gateway is pinged.
        return impl.networkConnectionObservable
            .switchMap { it ->
                val gatewayAddress = it.ipv4Address?.gateway?.hostAddress
                // Only the IPv4 gateway is checked, so a connection with just an IPv6 gateway
                // takes the error branch.
                if (it.state == NetworkConnection.State.CONNECTED && gatewayAddress != null) {
                    impl.newPingerObservable(gatewayAddress)
                } else {
                    Observable.just(
                        DataResult<PingManagerStatus>(
                            null,
                            SpeedtestBoardFragmentModelImpl.SpeedtestBoardError.GatewayAddressNotAvailable()
                        )
                    )
                }
            }
    }
}
