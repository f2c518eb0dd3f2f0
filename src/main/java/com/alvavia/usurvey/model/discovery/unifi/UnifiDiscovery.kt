/*
 * Defines the UniFi discovery contract: scan emits lists of Device values, each a DiscoveredDevice
 * of type UNIFI identified by its hardware address, with an optional icon request built from
 * private icon fields.
 */
package com.alvavia.usurvey.model.discovery.unifi

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.unifi.UnifiImageRequest
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiExperience
import com.alvavia.usurvey.wifi.WifiSignalStrength

import io.reactivex.Observable

interface UnifiDiscovery {
    class Device(
        val hostName: String?,
        val hwAddress: HwAddress?,
        override val ipAddressString: String,
        val rate: LinkSpeed?,
        val wifiExperience: WifiExperience?,
        private val iconId: Int?,
        private val iconEngine: Int?,
        override val lastSeen: Long,
        val ubntProduct: UbntProduct?,
        val model: String?,
        val name: String?,
        val ieeeMode: IeeeMode?,
        val signal: WifiSignalStrength?
    ) : DiscoveredDevice {

        /**
         * Hash of the hardware address widened to Long, so one device keeps its id across scans;
         * otherwise the interface default applies.
         */
        override val id: Long = hwAddress?.hashCode()?.toLong() ?: super.id

        /**
         * Null unless both icon fields are set; iconId 42 becomes the string "42".
         */
        val iconRequest: UnifiImageRequest?
            get() = if (iconId != null && iconEngine != null) UnifiImageRequest(iconId.toString(), iconEngine)
            else null

        /**
         * Equality and hash use only id, so devices with differing IPs or timestamps still compare
         * equal.
         */
        override fun equals(other: Any?): Boolean = (other as? Device)?.id == id
        override fun hashCode(): Int = id.toInt()

        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.UNIFI
    }

    fun scan(): Observable<List<Device>>
}
