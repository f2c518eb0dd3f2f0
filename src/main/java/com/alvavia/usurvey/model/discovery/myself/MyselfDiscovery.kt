/*
 * Defines how the current device reports itself as a discovered device: scan emits DataResult
 * values, each wrapping a Device snapshot with its address, identity, vendor, hardware address,
 * uptime and OS version.
 */
package com.alvavia.usurvey.model.discovery.myself

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Observable

interface MyselfDiscovery {

    fun scan(): Observable<DataResult<Device>>

    data class Device(
            override val ipAddressString: String,
            val name: String?,
            val model: String,
            val vendor: Vendor?,
            val hwAddress: HwAddress?,
            val uptimeMillis: Long,
            val version: String
    ) : DiscoveredDevice {

        // Set when the Device is constructed, so each emitted snapshot carries its own creation
        // time.
        override val lastSeen: Long = System.currentTimeMillis()

        override val discoveryType: DiscoveryManager.DiscoveryType = DiscoveryManager.DiscoveryType.MYSELF

    }
}
