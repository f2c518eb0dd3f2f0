/*
 * Declares a subnet scanner contract with three entry points: a full scan run as a Completable, a
 * probe of one address that yields a Device, and a stream of Status snapshots. Status carries
 * counts, the subnet and broadcast addresses and the devices found, and derives progress from
 * them. Device holds optional hardware, vendor, reachability, NetBIOS and SNMP results, and
 * reports itself as subnet discovery.
 */
package com.alvavia.usurvey.model.discovery.subnet

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SubnetScanner {

    val params: Params

    fun observeStatus(): Observable<Status>

    fun directIpScan(ipAddress: String): Single<Device>

    fun scanSubnet(): Completable

    data class Status(
            val running: Boolean,
            val finished: Boolean,
            val testedAddressCount: Int,
            val addressPoolSize: Long,
            val subnetIP: String,
            val broadcastIP: String,
            val devices: Set<Device>
    ) {
        /**
         * Testing 50 of 200 addresses gives 25; finished forces 100 whatever the counts, and a
         * zero pool gives 0 rather than dividing by zero.
         */
        val progressPercent: Int
            get() = if (finished) 100 else if (addressPoolSize != 0L) ((testedAddressCount.toFloat() / addressPoolSize) * 100).toInt() else 0
    }

    data class Device(
            override val ipAddressString: String,
            override val lastSeen: Long,
            val hwAddress: HwAddress? = null,
            val vendor: Vendor? = null,
            val reachable: Boolean?,
            val netbios: Netbios.Result?,
            val snmp: Snmp.Result?
    ) : DiscoveredDevice {
        override val discoveryType: DiscoveryManager.DiscoveryType
            get() = DiscoveryManager.DiscoveryType.SUBNET

        // Devices are identified by their IP address only
        override fun equals(other: Any?): Boolean = other is Device && other.ipAddressString == this.ipAddressString
        /**
         * Agrees with equals, so hash-based sets such as Status.devices hold one entry per
         * address.
         */
        override fun hashCode(): Int = ipAddressString.hashCode()
    }

    data class Params(val deviceIp: String, val netmask: String, val testThreads: Int, val singleIpTimeoutMillis: Long)

    class Error(override val cause: Throwable) : Throwable()
}
