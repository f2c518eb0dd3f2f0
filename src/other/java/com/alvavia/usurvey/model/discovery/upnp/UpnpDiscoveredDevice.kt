/*
 * A discovered device, identified by its IP address, together with its services sorted by name.
 */
package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryType
import java.util.TreeMap

data class UpnpDiscoveredDevice (
        override val ipAddress: String,
        val servicesMap: TreeMap<String, UpnpService>
        ): DiscoveredDevice {

    override val discoveryType = DiscoveryType.UPNP

    /**
     * Picks the newest lastSeen among the services. An empty servicesMap makes first() throw
     * during construction.
     */
    override val lastSeen: Long
            = servicesMap.values.sortedByDescending { it.lastSeen }.first().lastSeen

}
