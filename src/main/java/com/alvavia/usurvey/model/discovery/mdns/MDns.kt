/*
 * Declares mDNS discovery: scan emits snapshots of Device values, each holding its services in a
 * TreeMap sorted by type key, from which Device derives its DiscoveredDevice fields.
 */
package com.alvavia.usurvey.model.discovery.mdns

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.Observable
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.TreeMap

interface MDns {

    /**
     * Each emission lists every device found so far, with its services keyed by type.
     */
    fun scan(): Observable<List<Device>>

    /**
     * As a data class, its equality includes the whole service map; because the map is sorted,
     * name comes from the service whose type key sorts first.
     */
    data class Device(
        override val ipAddressString: String,
        val servicesMap: TreeMap<String, Service>
    ) : DiscoveredDevice {

        // The newest service time, e.g. services at 1000 and 1500 give 1500; 0 when the map is
        // empty.
        override val lastSeen: Long
            get() = servicesMap.values.maxOfOrNull { it.millisServerTime } ?: 0L

        override val discoveryType: DiscoveryManager.DiscoveryType
            get() = DiscoveryManager.DiscoveryType.MDNS

        // The first announced service's instance name
        val name: String?
            get() = servicesMap.values.firstOrNull()?.name

        override val ipv4Address: Inet4Address?
            get() = InetAddress.getByName(ipAddressString) as? Inet4Address

        override val ipv6Address: Inet6Address?
            get() = InetAddress.getByName(ipAddressString) as? Inet6Address
    }

    data class Service(
        val name: String,
        val type: String,
        val ipAddressString: String,
        val port: Int,
        val millisServerTime: Long
    )
}
