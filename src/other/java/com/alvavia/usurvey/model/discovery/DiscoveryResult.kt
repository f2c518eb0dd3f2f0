/*
 * Merges what up to three discovery sources report about one IP address into a single record. Each
 * derived field comes from the first non-null source in a fixed priority order. discoveredBy
 * records which sources contributed. The comparators sort results by IP, MAC, name or vendor and
 * place entries that lack that field last.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.subnet.SubnetScannerDiscoveredDevice
import com.alvavia.usurvey.model.discovery.mdns.UpnpDiscoveredDevice
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscoveredDevice
import com.alvavia.usurvey.utility.IPUtils
import java.util.Comparator

data class DiscoveryResult(
        val ipAddress: String,
        val hostName: String?,
        val myself: Boolean = false,
        val gateway: Boolean = false,
        val subnetScanner: SubnetScannerDiscoveredDevice?,
        val upnp: UpnpDiscoveredDevice?,
        val ubnt: UbntDiscoveredDevice?) {

    /**
     * Construction throws IllegalStateException when all three source devices are null, because id
     * and lastSeen have no other fallback. ubnt wins over upnp, and upnp wins over subnetScanner.
     */
    val id: Long = ubnt?.id ?: upnp?.id ?: subnetScanner?.id ?: throw IllegalStateException("Required value was null.")
    /**
     * Nullable. In getCOMPARATOR_IP, a null value sorts after every non-null one.
     */
    val ipAddressNumeric: Long? = IPUtils.ipToLong(ipAddress)
    val lastSeen: Long = ubnt?.lastSeen ?: upnp?.lastSeen ?: subnetScanner?.lastSeen ?: throw IllegalStateException("Required value was null.")
    /**
     * upnp is never consulted for the MAC address or the vendor.
     */
    val macAddress: String? = ubnt?.macAddress ?: subnetScanner?.macAddress
    val vendor: String? = ubnt?.vendor ?: subnetScanner?.vendor
    /**
     * An explicit hostName wins, then the ubnt hostname, then the lowest key of upnp's sorted
     * services map.
     */
    val name: String? = hostName ?: ubnt?.hostname ?: upnp?.servicesMap?.firstKey()

    /**
     * Order is always subnet, upnp, ubnt, independent of the field priorities above. For example,
     * with only ubnt and subnetScanner present, the subnet type comes first.
     */
    val discoveredBy: List<DiscoveryType> = listOfNotNull(
            subnetScanner?.discoveryType,
            upnp?.discoveryType,
            ubnt?.discoveryType,
    )

    companion object {

        fun getCOMPARATOR_IP(): Comparator<DiscoveryResult> {
            // Compares the Long values rather than the address strings. Two null addresses compare
            // equal, so their relative order is left to the caller's sort.
            return Comparator { o1, o2 ->
                when {
                    o1.ipAddressNumeric != null && o2.ipAddressNumeric != null -> o1.ipAddressNumeric.compareTo(o2.ipAddressNumeric)
                    o1.ipAddressNumeric != null && o2.ipAddressNumeric == null -> -1
                    o1.ipAddressNumeric == null && o2.ipAddressNumeric != null -> 1
                    else -> 0
                }
            }
        }

        fun getCOMPARATOR_MAC(): Comparator<DiscoveryResult> {
            return Comparator { o1, o2 ->
                when {
                    o1.macAddress != null && o2.macAddress != null -> o1.macAddress.compareTo(o2.macAddress)
                    o1.macAddress != null && o2.macAddress == null -> -1
                    o1.macAddress == null && o2.macAddress != null -> 1
                    else -> 0
                }
            }
        }

        fun getCOMPARATOR_NAME(): Comparator<DiscoveryResult> {
            return Comparator { o1, o2 ->
                when {
                    // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                    o1.name != null && o2.name != null -> o1.name.compareTo(o2.name)
                    o1.name != null && o2.name == null -> -1
                    o1.name == null && o2.name != null -> 1
                    else -> 0
                }
            }
        }

        fun getCOMPARATOR_VENDOR(): Comparator<DiscoveryResult> {
            return Comparator { o1, o2 ->
                when {
                    o1.vendor != null && o2.vendor != null -> o1.vendor.compareTo(o2.vendor)
                    o1.vendor != null && o2.vendor == null -> -1
                    o1.vendor == null && o2.vendor != null -> 1
                    else -> 0
                }
            }
        }
    }
}
