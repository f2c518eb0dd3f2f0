/*
 * Holds one discovered device, identified by its six-byte hardware address, which alone drives
 * equals and hashCode. The constructor copies the MAC and splits the version string into version,
 * build and model fields, keeping the raw string when parsing throws. updateFrom refreshes those
 * fields from another instance, and detectProduct then looks up the catalog product.
 */
package com.alvavia.lib.discovery.model

import com.alvavia.catalog.ProductCatalog
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.lib.discovery.util.formatHwAddress
import java.net.InetAddress

open class UbntDevice(macAddr: ByteArray, ipAddress: InetAddress, version: String,
        priority: Int = 0) {

    var product: UbntProduct? = null
        private set

    var productModelFull: String = "unknown"
    var hwAddr = ByteArray(6)
    val netAddresses: ArrayList<NetAddress> = arrayListOf()
    var essid: String = ""
    var wirelessMode: WirelessMode = WirelessMode.UNDEFINED
    var discoveryTimestamp: Long = System.currentTimeMillis()

    var fullVersion: String = ""
    var ipAddress: InetAddress?
    var priority: Int
    var uptime: Long = -1
    var hostname: String? = ""

    var firmwareVersion: FirmwareVersion? = null
    var version: String? = null
    var shortVersion: String? = null
    var buildNumber: String? = null
    var productModel: String = "unknown"

    val macAddr: String?
        get() = formatHwAddress(hwAddr)

    val hostAddress: String?
        get() = ipAddress?.hostAddress

    init {
        // Copies exactly six bytes: a macAddr array shorter than six makes arraycopy throw, and
        // extra bytes are dropped.
        System.arraycopy(macAddr, 0, hwAddr, 0, hwAddr.size)

        this.fullVersion = version
        this.ipAddress = ipAddress
        this.priority = priority
        try {
            this.firmwareVersion = FirmwareVersion.parse(version)
            this.version = firmwareVersion?.toSimpleVersion()
            this.shortVersion = firmwareVersion?.version
            this.buildNumber = firmwareVersion?.buildNumber
            this.productModel = firmwareVersion?.product ?: "unknown"
        } catch (e: Exception) {
            this.version = version
            this.shortVersion = version
            this.buildNumber = ""
            this.productModel = "unknown"
        }
    }

    /**
     * Leaves product, essid, wirelessMode, netAddresses, productModelFull and discoveryTimestamp
     * as they are; product is not looked up again here.
     */
    fun updateFrom(device: UbntDevice) {
        // Takes the other device's array reference rather than a copy.
        hwAddr = device.hwAddr
        ipAddress = device.ipAddress
        priority = device.priority
        uptime = device.uptime
        hostname = device.hostname
        fullVersion = device.fullVersion
        firmwareVersion = device.firmwareVersion
        version = device.version
        shortVersion = device.shortVersion
        buildNumber = device.buildNumber
        productModel = device.productModel
    }

    fun addNetAddress(address: NetAddress) {
        netAddresses.add(address)
    }

    companion object {
        /**
         * Orders devices by hostname in natural string order; a null device or hostname yields 0,
         * so a stable sort leaves those pairs where they are.
         */
        fun newComparator(): Comparator<UbntDevice> {
            return Comparator<UbntDevice> { f1: UbntDevice?, f2: UbntDevice? -> if (f1 != null && f2 != null) {
                val hostname1 = f1.hostname
                val hostname2 = f2.hostname
                if (hostname1 != null && hostname2 != null) {
                    return@Comparator hostname1.compareTo(hostname2)
                }
            }
                0
                }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UbntDevice) return false
        // Arrays compare by identity by default, so content comparison is needed here.
        return hwAddr.contentEquals(other.hwAddr)
    }

    override fun hashCode(): Int {
        return hwAddr.contentHashCode()
    }

    // Prefer the full model match, fall back to the short model
    fun detectProduct() {
        product = ProductCatalog.findProductForFullModel(productModelFull)
        // Only a null result from the full-model lookup leads to the short-model lookup; product
        // stays null if both miss.
        if (product == null) {
            product = ProductCatalog.findProductForModel(productModel)
        }
    }
}
