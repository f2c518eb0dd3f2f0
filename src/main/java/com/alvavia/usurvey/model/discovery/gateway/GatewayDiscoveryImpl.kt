/*
 * Turns a one-second timer into a stream of gateway results. On each tick it reads the current
 * connection's IPv4 gateway and netmask and wraps them in a DataResult. A missing or blank gateway
 * gives a DataResult with a null device rather than ending the stream.
 */
package com.alvavia.usurvey.model.discovery.gateway

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery.Device
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.ui.view.network.NetworkConnectionUIMixin

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class GatewayDiscoveryImpl(
    private val networkConnectionManager: NetworkConnectionManager
) : GatewayDiscovery, NetworkConnectionUIMixin {

    // Polls the current network connection for its IPv4 gateway
    private val gatewayDiscoveryStream: Observable<DataResult<Device>> = Observable
        .interval(0, GATEWAY_DICOVERY_REFRESH_MILLIS, TimeUnit.MILLISECONDS)
        .flatMapSingle {
            // firstOrError takes a single state per tick, and if the state stream completes
            // without a value the Single errors, which ends the whole interval stream with that
            // error.
            networkConnectionManager.state.firstOrError().map {
                newGatewayResult(it.ipv4Address?.gateway?.hostAddress, it.ipv4Address?.netmaskString)
            }
        }

    private fun newGatewayResult(ipv4Address: String?, ipv4Netmask: String?): DataResult<Device> {
        val device = if (!ipv4Address.isNullOrBlank()) {
            // A blank netmask is stored as null, so consumers only need to check for null.
            Device(ipv4Address, if (ipv4Netmask.isNullOrBlank()) null else ipv4Netmask)
        } else {
            null
        }
        return DataResult(device)
    }

    /**
     * Every subscriber gets its own timer, and the first tick fires immediately because the
     * initial delay is zero.
     */
    override fun scan(): Observable<DataResult<Device>> = gatewayDiscoveryStream

    companion object {
        private const val GATEWAY_DICOVERY_REFRESH_MILLIS = 1000L
    }
}
