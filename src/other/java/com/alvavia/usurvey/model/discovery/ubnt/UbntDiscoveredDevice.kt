/*
 * Describes one device found by UBNT discovery, implementing DiscoveredDevice with its address,
 * last-seen time, hardware, firmware, wireless and interface details.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.base.model.device.NetworkIface
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryType

data class UbntDiscoveredDevice(
        override val ipAddress: String,
        override val lastSeen: Long,
        val vendor: String,
        val macAddress: String?,
        val hwAddr: ByteArray,
        val ubntProduct: UbntProduct?,
        val buildNumber: String?,
        val essid: String?,
        val firmwareVersion: FirmwareInfo?,
        val hostname: String?,
        val interfaces: List<NetworkIface>,
        val uptime: Long?,
        val wirelessMode: WirelessMode
) : DiscoveredDevice {
    /**
     * Fixed to UBNT for every instance; because it is declared in the body, the data-class equals,
     * hashCode, copy and toString ignore it.
     */
    override val discoveryType: DiscoveryType = DiscoveryType.UBNT
}
