package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Observable

/**
 * UPnP devices found by SSDP search, with the details of their device descriptions.
 */
interface Upnp {

    /**
     * Each emission lists every device found so far.
     */
    fun scan(): Observable<List<Device>>

    data class Device(
        override val ipAddressString: String,
        override val lastSeen: Long,
        val name: String?,
        val model: String?,
        val vendor: Vendor?,
        val devices: List<DeviceDescription>
    ) : DiscoveredDevice {
        override val discoveryType: DiscoveryManager.DiscoveryType get() = DiscoveryManager.DiscoveryType.UPNP
    }

    /**
     * One device of a description: the root device or one of its embedded devices.
     */
    data class DeviceDescription(val type: DeviceType?, val vendor: Vendor?)

    /**
     * A device type urn such as "urn:schemas-upnp-org:device:InternetGatewayDevice:1".
     */
    data class DeviceType(val namespace: String, val name: String)
}
