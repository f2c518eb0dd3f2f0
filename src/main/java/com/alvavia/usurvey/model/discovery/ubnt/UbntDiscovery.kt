/*
 * Declares the maker's LAN discovery and its Device, which keeps the protocol's raw fields and
 * exposes them under DiscoveredDevice and display names; most getters only rename a field, while
 * the address choice, firmwareVersion and uptimeMillis compute a value.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.base.model.device.NetworkIface
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Observable
import java.net.Inet4Address
import java.net.InetAddress

/**
 * Devices that answer the maker's LAN discovery protocol.
 */
interface UbntDiscovery {

    fun scan(): Observable<List<Device>>

    /**
     * ipAddresses must not be empty: when it has no IPv4 entry, ipAddressString falls back to
     * first(), which throws on an empty list.
     */
    class Device(
        val macAddress: HwAddress,
        val ipAddresses: List<InetAddress>,
        val discoverTimestamp: Long,
        val productModelName: String?,
        val productModel: UbntProduct?,
        val isFactoryDefault: Boolean,
        val productVendor: Vendor,
        val wirelessMode: WirelessMode,
        val productFwInfo: List<String>?,
        val productAllVersions: List<FirmwareInfo>?,
        val hwRevision: String?,
        val deviceName: String?,
        val networkIfaces: List<NetworkIface>,
        val uptimeInSeconds: Long?
    ) : DiscoveredDevice {

        val hwAddress: HwAddress get() = macAddress
        // IPv4 first, so the combiner matches the subnet scan's addresses
        override val ipAddressString: String
            get() = (ipAddresses.firstOrNull { it is Inet4Address } ?: ipAddresses.first()).hostAddress!!
        // The time the discovery reported the device, not the time this getter runs.
        override val lastSeen: Long get() = discoverTimestamp
        override val discoveryType: DiscoveryManager.DiscoveryType get() = DiscoveryManager.DiscoveryType.UBNT
        val vendor: Vendor get() = productVendor
        val hostname: String? get() = deviceName
        val productName: String? get() = productModelName
        val ubntProduct: UbntProduct? get() = productModel
        val inFactoryDefaults: Boolean get() = isFactoryDefault
        // The last entry of productFwInfo; null when that list is null or empty.
        val firmwareVersion: String? get() = productFwInfo?.lastOrNull()
        // Seconds to milliseconds, e.g. 3600 becomes 3600000; null stays null.
        val uptimeMillis: Long? get() = uptimeInSeconds?.let { it * 1000 }
        // The discovery hands the device's ESSID in as hwRevision
        val ssid: String? get() = hwRevision

        // One device per hardware address, so a newer report replaces an older one
        override fun equals(other: Any?): Boolean = other is Device && other.macAddress == macAddress
        // Must agree with equals, so it also uses macAddress alone.
        override fun hashCode(): Int = macAddress.hashCode()
    }
}
