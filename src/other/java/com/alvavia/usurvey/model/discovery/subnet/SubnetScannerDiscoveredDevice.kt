/*
 * Holds what a subnet scan learned about one address, as a DiscoveredDevice tagged SUBNET.
 */
package com.alvavia.usurvey.model.discovery.subnet

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryType
import com.alvavia.usurvey.model.discovery.subnet.netbios.NetbiosDevice
import com.alvavia.usurvey.model.discovery.subnet.snmp.SnmpScanResult

data class SubnetScannerDiscoveredDevice(
        override val ipAddress: String,
        override val lastSeen: Long,
        val macAddress: String? = null,
        val vendor: String? = null,
        val reachable: Boolean,
        val netbios: NetbiosDevice?,
        val snmp: SnmpScanResult?
) : DiscoveredDevice {

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString.
     */
    override val discoveryType: DiscoveryType = DiscoveryType.SUBNET
}
