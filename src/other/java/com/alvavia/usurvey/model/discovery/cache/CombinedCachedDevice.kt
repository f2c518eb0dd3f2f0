/*
 * Groups the results each discovery source reported for one IP address into a single record.
 */
package com.alvavia.usurvey.model.discovery.cache

import com.alvavia.usurvey.model.discovery.mdns.UpnpDiscoveredDevice
import com.alvavia.usurvey.model.discovery.subnet.SubnetScannerDiscoveredDevice
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscoveredDevice

/**
 * Host name and each source's result default to null, so a record can begin from one source alone.
 */
data class CombinedCachedDevice(
        val ipAddress: String,
        val hostName: String? = null,
        val subnetScanner: SubnetScannerDiscoveredDevice? = null,
        val upnp: UpnpDiscoveredDevice? = null,
        val ubnt: UbntDiscoveredDevice? = null
)
