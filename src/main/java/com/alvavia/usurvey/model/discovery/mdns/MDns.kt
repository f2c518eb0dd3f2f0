package com.alvavia.usurvey.model.discovery.mdns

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

    data class Device(
        val ipAddressString: String,
        val servicesMap: TreeMap<String, Service>
    ) {

        val lastSeen: Long
            get() = servicesMap.values.maxOfOrNull { it.millisServerTime } ?: 0L

        val ipv4Address: Inet4Address?
            get() = InetAddress.getByName(ipAddressString) as? Inet4Address

        val ipv6Address: Inet6Address?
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
