/*
 * Common shape of a device found by a discovery method; the id and address values are computed
 * again from ipAddressString on each access.
 */
package com.alvavia.usurvey.model.discovery

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

interface DiscoveredDevice {

    val ipAddressString: String

    val discoveryType: DiscoveryManager.DiscoveryType

    val lastSeen: Long

    val id: Long
        get() = ("" + discoveryType.ordinal + ipAddress).hashCode().toLong()

    val ipAddress: InetAddress
        get() = InetAddress.getByName(ipAddressString)

    val ipv4Address: Inet4Address?
        get() = ipAddress as? Inet4Address

    val ipv6Address: Inet6Address?
        get() = ipAddress as? Inet6Address

}
