/*
 * Defines a scanner contract whose scan emits lists of Device, and the Device model that adapts
 * raw discovery fields to the shared DiscoveredDevice view. A Device's id comes from its hardware
 * address, so equality and hashing treat records with the same hardware address as one device. The
 * constructor picks the display addresses and the product name, and it fails when no IP address is
 * supplied.
 */
package com.alvavia.usurvey.model.discovery.mikrotik

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Observable
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

interface MikrotikDiscovery {

    fun scan(): Observable<List<Device>>

    class Device(
        addresses: List<InetAddress>,

        override val lastSeen: Long,
        val vendor: Vendor,
        val hwAddress: HwAddress,
        val name: String?,
        private val uptimeSeconds: Long?,
        val firmwareVersion: String?,
        val platform: String?,
        val softwareId: String?,
        board: String?,
        val inFactoryDefaults: Boolean?
    ) : DiscoveredDevice {

        // Identity rests only on hwAddress; hashCode narrows this Long back to the same Int.
        override val id: Long = hwAddress.hashCode().toLong()
        // Converts seconds to milliseconds, for example 90 becomes 90000; null stays null.
        val uptimeMillis: Long? get() = uptimeSeconds?.let { it * 1000 }

        override val discoveryType: DiscoveryManager.DiscoveryType get() = DiscoveryManager.DiscoveryType.MIKROTIK
        val productName: String?
        override val ipv4Address: Inet4Address?
        override val ipv6Address: Inet6Address?
        override val ipAddressString: String

        init {
            var board = board

            // The vendor's string form is prefixed only when platform is known; with vendor V and
            // board hAP the product name is "V hAP", and otherwise the raw board is kept.
            if (platform != null) {
                board = board?.let { "$vendor $it" }
            }

            if (board == null) {
                board = null
            }
            productName = board

            val ipv4Addrs = addresses.filterIsInstance<Inet4Address>()
            // Prefers a non-link-local address and falls back to a link-local one, else null; IPv6
            // below follows the same rule.
            ipv4Address = ipv4Addrs.firstOrNull { !it.isLinkLocalAddress } ?: ipv4Addrs.firstOrNull()

            val inet24Addresses = addresses.filterIsInstance<Inet6Address>()
            ipv6Address = inet24Addresses.firstOrNull { !it.isLinkLocalAddress } ?: inet24Addresses.firstOrNull()

            // IPv4 text wins over IPv6; with neither family present, construction throws
            // InvalidResultException.
            ipAddressString = ipv4Address?.hostAddress
                ?: ipv6Address?.hostAddress
                ?: throw InvalidResultException()
        }

        override fun equals(other: Any?): Boolean {
            return other is Device && other.id == id
        }

        override fun hashCode(): Int {
            return id.toInt()
        }

    }

    class InvalidResultException : IllegalStateException()
}
