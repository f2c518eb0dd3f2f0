/*
 * Describes a device found by mDNS discovery, holding its services in a TreeMap keyed by name.
 */
package com.alvavia.usurvey.model.discovery.mdns

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryType
import java.util.TreeMap

data class UpnpDiscoveredDevice(
        override val ipAddress: String,
        val servicesMap: TreeMap<String, UpnpService>
) : DiscoveredDevice {

    override val discoveryType: DiscoveryType = DiscoveryType.UPNP

    /**
     * Newest service timestamp; throws NoSuchElementException if servicesMap is empty.
     */
    override val lastSeen: Long = servicesMap.values.sortedByDescending { it.lastSeen }.first().lastSeen

}
