/*
 * Merges what several discovery sources learned about one network device into a single record,
 * keyed by which kind of discovery found it. Each shared property picks the first non-null value
 * from the sources in a fixed priority order that differs per property, reading them through the
 * typed result accessors. The id, last-seen time and the address fields are computed once at
 * construction, in declaration order, before the final init block checks that an address can be
 * read. The companion comparators sort results by numeric address or by display name.
 */
package com.alvavia.usurvey.model.discovery.result

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.DiscoveryManager.DiscoveryType
import com.alvavia.usurvey.model.discovery.ap.ApDiscovery
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery
import com.alvavia.usurvey.model.discovery.mdns.MDns
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery
import com.alvavia.usurvey.model.discovery.upnp.Upnp
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.wifi.WifiExperience
import java.math.BigInteger
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Equality and hashing of this data class cover only these constructor values, including the
 * private source map, and not the fields derived from them.
 */
data class DiscoveryResult(
        val hwAddress: HwAddress?,
        val hostName: String?,
        val deviceInfo: DeviceInfo?,
        val vendor: Vendor?,
        val deviceType: DeviceType?,
        private val internalResults: Map<DiscoveryType, DiscoveredDevice>
) {

    companion object {
        /**
         * Matched case-sensitively, so a name ending in ".LOCALDOMAIN" keeps its suffix.
         */
        private const val LOCALDOMAIN_SUFFIX = ".localdomain"

        val COMPARATOR_IP: Comparator<DiscoveryResult>
            get() = compareBy { result -> result.ipAddressNumeric }

        val COMPARATOR_NAME: Comparator<DiscoveryResult>
            get() = compareBy(nullsLast(String.CASE_INSENSITIVE_ORDER)) { result ->
                result.displayName
            }
    }

    /**
     * Taken from whichever source the map yields first, and it throws if the map is empty.
     */
    val id = internalResults.values.first().id

    val displayName: String?
        get() {
            // A custom name from the device info outranks every discovered name, so a user-set
            // label always wins when present.
            var result = deviceInfo?.customName
            if (result == null) result = resultUnifi?.name
            if (result == null) result = resultUbnt?.hostname
            if (result == null) result = resultMikrotik?.name
            if (result == null) result = resultMyself?.name
            if (result == null) result = resultMdns?.name
            if (result == null) result = resultUpnp?.name
            if (result == null) result = resultUbntTcpSpeedtest?.name
            if (result == null) result = hostName
            return result?.removeSuffix(LOCALDOMAIN_SUFFIX)
        }

    val name: String?
        get() {
            // Unlike displayName, this ignores the custom name, puts the MYSELF source first and
            // keeps any ".localdomain" suffix.
            var result = resultMyself?.name
            if (result == null) result = resultUnifi?.name
            if (result == null) result = resultUbnt?.hostname
            if (result == null) result = resultMikrotik?.name
            if (result == null) result = resultMdns?.name
            if (result == null) result = resultUpnp?.name
            if (result == null) result = resultUbntTcpSpeedtest?.name
            if (result == null) result = hostName
            return result
        }

    val model: String?
        get() {
            var result = resultMyself?.model
            // The catalog name of the UniFi product is preferred over the Ubnt product name, while
            // the raw UniFi model string is only tried after both.
            if (result == null) result = resultUnifi?.ubntProduct?.primaryName
            if (result == null) result = resultUbnt?.productName
            if (result == null) result = resultUnifi?.model
            if (result == null) result = resultMikrotik?.productName
            if (result == null) result = resultUpnp?.model
            if (result == null) result = resultUbntTcpSpeedtest?.model
            return result
        }

    val uptimeMillis: Long?
        get() {
            var result = resultMyself?.uptimeMillis
            if (result == null) result = resultUbnt?.uptimeMillis
            if (result == null) result = resultMikrotik?.uptimeMillis
            return result
        }

    val firmwareVersion: String?
        get() {
            var result = resultUbnt?.firmwareVersion
            if (result == null) result = resultMikrotik?.firmwareVersion
            if (result == null) result = resultMyself?.version
            return result
        }

    val inFactoryDefaults: Boolean?
        get() {
            // Once a Ubnt result exists its value is returned as is, without falling back to
            // MikroTik even when that value is missing.
            return if (resultUbnt != null) {
                resultUbnt!!.inFactoryDefaults
            } else if (resultMikrotik != null) {
                resultMikrotik!!.inFactoryDefaults
            } else null
        }

    val discoveredBy: Set<DiscoveryType>
        get() = internalResults.keys

    val ssid: String?
        get() {
            if (resultUbnt?.ssid != null)
                return resultUbnt!!.ssid

            // An empty SSID list is treated like no list, so the result becomes null rather than
            // an empty string.
            val apSsidList = resultAP?.ssid?.takeIf { it.isNotEmpty() }

            if (apSsidList != null) {
                // Several SSIDs from an AP result come back as one string, one per line.
                return apSsidList.joinToString("\n")
            }

            return null
        }

    val wifiExperience: WifiExperience?
        get() {
            var result: WifiExperience? = resultUnifi?.wifiExperience
            if (result != null)
                return result
            result = resultUbntTcpSpeedtest?.wifiExperience
            return result
        }

    val resultMyself: MyselfDiscovery.Device?
        get() = internalResults[DiscoveryType.MYSELF] as? MyselfDiscovery.Device

    val resultUbnt: UbntDiscovery.Device?
        get() = internalResults[DiscoveryType.UBNT] as? UbntDiscovery.Device

    val resultUbntTcpSpeedtest: UbntTcpSpeedtestDiscovery.Device?
        get() = internalResults[DiscoveryType.UBNT_TCP_SPEEDTEST] as? UbntTcpSpeedtestDiscovery.Device

    val resultUbntHttpSpeedtest: UbntHttpSpeedtestDiscovery.Device?
        get() = internalResults[DiscoveryType.UBNT_HTTP_SPEEDTEST] as? UbntHttpSpeedtestDiscovery.Device

    val resultUnifi: UnifiDiscovery.Device?
        get() = internalResults[DiscoveryType.UNIFI] as? UnifiDiscovery.Device

    val resultMdns: MDns.Device?
        get() = internalResults[DiscoveryType.MDNS] as? MDns.Device

    val resultSubnet: SubnetScanner.Device?
        get() = internalResults[DiscoveryType.SUBNET] as? SubnetScanner.Device

    val resultUpnp: Upnp.Device?
        get() = internalResults[DiscoveryType.UPNP] as? Upnp.Device

    val resultGateway: GatewayDiscovery.Device?
        get() = internalResults[DiscoveryType.GATEWAY] as? GatewayDiscovery.Device

    val resultMikrotik: MikrotikDiscovery.Device?
        get() = internalResults[DiscoveryType.MIKROTIK] as? MikrotikDiscovery.Device

    val resultAP: ApDiscovery.Device?
        get() = internalResults[DiscoveryType.AP] as? ApDiscovery.Device

    val lastSeen: Long

    init {
        // Sources are tried in this order, and only if none of them supplies a time does it use
        // the first entry in the map.
        lastSeen = resultMyself?.lastSeen ?: resultUbnt?.lastSeen ?: resultMikrotik?.lastSeen
                ?: resultMdns?.lastSeen ?: resultUpnp?.lastSeen ?: resultUnifi?.lastSeen
                        ?: internalResults.values.first().lastSeen
    }


    /**
     * Works even though ipAddress is declared below, because that property is a getter without a
     * backing field.
     */
    val ipAddressString = ipAddress.hostAddress

    val ipAddress: InetAddress
        get() = internalResults.values.firstOrNull()?.ipAddress!!

    val ipAddressNumeric = BigInteger(1, ipAddress.address)

    val ipv4Address: Inet4Address?
        get() = internalResults.values.find { it.ipv4Address != null }?.ipv4Address

    val ipv6Address: Inet6Address?
        get() = internalResults.values.find { it.ipv6Address != null }?.ipv6Address

    val product: UbntProduct?
        get() {
            // Ubnt product data is preferred, then UniFi, with null when neither source provides
            // one.
            var result = resultUbnt?.ubntProduct
            if (result != null)
                return result

            result = resultUnifi?.ubntProduct
            return result
        }

    init {
        // Any failure while resolving the address is reported as an invalid device
        try {
            // Read only to trigger the getter's failure at construction, so an unusable address is
            // found at once instead of on a later access.
            ipAddress
        } catch (e: Throwable) {
            // The original exception is not attached, so the message is the only detail the caller
            // receives.
            throw IllegalStateException("Device must have valid inet address")
        }

        check(!internalResults.isEmpty()) { "Discovery result with no valid data" }
    }
}
