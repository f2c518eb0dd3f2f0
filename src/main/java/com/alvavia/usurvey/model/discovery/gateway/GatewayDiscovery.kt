/*
 * Declares the gateway scan contract, in which each emitted DataResult wraps a Device holding the
 * gateway address and optional netmask, tagged as GATEWAY.
 */
package com.alvavia.usurvey.model.discovery.gateway

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.Observable

interface GatewayDiscovery {
    fun scan(): Observable<DataResult<Device>>

    data class Device(
        override val ipAddressString: String,
        val netmask: String?
    ) : DiscoveredDevice {
        // Declared in the body, so it is left out of equals and hashCode, and two Devices with the
        // same address and netmask compare equal whatever their timestamps.
        override val lastSeen: Long = System.currentTimeMillis()
        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.GATEWAY
    }
}
