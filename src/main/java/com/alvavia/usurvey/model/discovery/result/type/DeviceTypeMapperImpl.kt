/*
 * Classifies a discovery result into a DeviceType by passing it through a fixed chain of private
 * mappers. Each mapper looks at a different part of the result: the Ubnt product type, the
 * local-device marker, mDNS service names and types, the NetBIOS hostname, or UPnP vendor and
 * device types. getDeviceType asks the mappers in list order and stops at the first non-null
 * answer, so a broad rule placed later only sees results that no earlier rule claimed. The only
 * state the mappers carry is the tablet flag, read from AndroidDeviceInfo at construction. Most
 * string comparisons ignore case and use the shared constants at the bottom.
 */
package com.alvavia.usurvey.model.discovery.result.type

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.discovery.mdns.MDns
import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.vendor.Vendor

/**
 * androidDeviceInfo is read once, to give MyselfDeviceMapper its tablet flag; it is not kept as a
 * property.
 */
class DeviceTypeMapperImpl(
    androidDeviceInfo: AndroidDeviceInfo
) : DeviceTypeMapper {

    /**
     * Order is priority: the first mapper returning non-null wins, so Jaltator and the local
     * device are checked before vendor heuristics and the catch-all misc mapper runs last.
     */
    private val mappers: List<TypeMapper> = listOf(
        UbntDeviceMapper(),
        MyselfDeviceMapper(androidDeviceInfo.isTablet),
        AppleDeviceMapper(),
        SonosDeviceMapper(),
        GoogleDeviceMapper(),
        MiscelaniousDeviceMapper()
    )

    /**
     * forEach is inline, so the return inside it leaves this function, and later mappers never run
     * once one has matched; null comes back only when every mapper declines.
     */
    override fun getDeviceType(result: DiscoveryResult): DeviceType? {
        mappers.forEach { mapper ->
            mapper.toDeviceType(result)?.let { deviceType ->
                return deviceType
            }
        }
        return null
    }

    /**
     * Shared shape of every rule: returning null means the result is not recognised and lets
     * getDeviceType move on to the next mapper.
     */
    private abstract class TypeMapper {

        abstract fun toDeviceType(result: DiscoveryResult): DeviceType?
    }

    private class UbntDeviceMapper : TypeMapper() {

        /**
         * Needs both a Jaltator discovery result and a catalog product type; a Jaltator response
         * with an unknown product yields null and falls through to the other mappers.
         */
        override fun toDeviceType(result: DiscoveryResult) = when {
            // The nested when takes the first matching branch, and an is check also matches
            // subtypes, so each narrower type sits above any broader type it may extend, as with
            // the Networking and EdgeMax branches; a null product falls into else.
            result.resultUbnt == null -> null
            else -> when (result.product?.type) {
                is com.alvavia.catalog.product.Unifi.Networking.Ap -> DeviceType.Ubnt.Unifi.AP
                is com.alvavia.catalog.product.Unifi.Networking.GateWay -> DeviceType.Ubnt.Unifi.Gateway
                is com.alvavia.catalog.product.Unifi.Networking.Switch -> DeviceType.Ubnt.Unifi.Switch
                is com.alvavia.catalog.product.Unifi.Networking.CloudKey -> DeviceType.Ubnt.Unifi.CloudKey
                is com.alvavia.catalog.product.Unifi.Networking.UDM -> DeviceType.Ubnt.Unifi.UDM
                is com.alvavia.catalog.product.Unifi.Networking -> DeviceType.Ubnt.Unifi.Generic
                is com.alvavia.catalog.product.Unifi.Video.Camera -> DeviceType.Ubnt.Protect.Camera
                is com.alvavia.catalog.product.Unifi.Video.Doorbell -> DeviceType.Ubnt.Protect.Doorbell
                is com.alvavia.catalog.product.Unifi.Video.Recorder -> DeviceType.Ubnt.Protect.Recorder
                is com.alvavia.catalog.product.UISP.Switch,
                is com.alvavia.catalog.product.EdgeMax.EdgeSwitch -> DeviceType.Ubnt.Switch
                is com.alvavia.catalog.product.UISP.Router,
                is com.alvavia.catalog.product.EdgeMax -> DeviceType.Ubnt.Router
                is com.alvavia.catalog.product.AirMax,
                is com.alvavia.catalog.product.AirCube -> DeviceType.Ubnt.AP
                else -> null
            }
        }
    }

    private class AppleDeviceMapper : TypeMapper() {

        /**
         * Tries the sources from most to least specific: model tokens in mDNS service names, then
         * the Apple TV service trio, then the NetBIOS hostname, then the mobile-device service as
         * an iPhone fallback; each step returns as soon as it has a type.
         */
        override fun toDeviceType(result: DiscoveryResult): DeviceType? {
            // asSequence makes the name scan lazy, so deviceNameToAppleDevice stops running at the
            // first service whose name yields a type.
            result.resultMdns?.let { mdns ->
                mdns.servicesMap.values.asSequence().mapNotNull { service ->
                    deviceNameToAppleDevice(service.name)
                }.firstOrNull()?.let { deviceType ->
                    return deviceType
                }
                deviceTypeFromGenericMdns(mdns)?.let { deviceType ->
                    return deviceType
                }
                mdns.servicesMap.values.asSequence().mapNotNull { service ->
                    deviceNameToAppleDevice(service.name)
                }.firstOrNull()?.let { deviceType ->
                    return deviceType
                }
            }
            // Only the Success case of a NetBIOS lookup is read, for its hostname; any other
            // outcome is skipped.
            result.resultSubnet?.netbios?.let { netbios ->
                if (netbios is Netbios.Result.Success) {
                    deviceNameToAppleDevice(netbios.hostname)?.let { deviceType ->
                        return deviceType
                    }
                }
            }
            // Reached only when no name or service set identified a model: any service whose name
            // contains apple-mobdev2 is taken as an iPhone; when mDNS data exists this returns
            // directly, null included, so the final return covers only results without mDNS.
            result.resultMdns?.let { mdns ->
                return when (mdns.servicesMap.values.any { service -> service.name.contains(BONJOUR_DEV_SERVICE, ignoreCase = true) }) {
                    true -> DeviceType.Apple.IPhone
                    else -> null
                }
            }
            return null
        }

        // An Apple TV advertises remote audio output, AirPlay and media remote services together
        private fun deviceTypeFromGenericMdns(result: MDns.Device): DeviceType? {
            // Reduces each service key to its first label plus a dot so it can be compared with
            // the prefix constants, e.g. "_airplay._tcp.local." becomes "_airplay."; a key with no
            // dot is kept whole with a dot appended, and this list lookup is case-sensitive.
            val services = result.servicesMap.keys.map { service -> "${service.substringBefore(".")}." }
            return when {
                services.contains(
                    BONJOUR_SERVICE_APPLE_REMOTE_AUDIO_OUTPUT_PREFIX) && services.contains(
                    BONJOUR_SERVICE_APPLE_AIRPLAY_PREFIX) && services.contains(BONJOUR_SERVICE_APPLE_TV_REMOTE_PREFIX) ->
                    DeviceType.Apple.TV
                else -> null
            }
        }

        /**
         * Case-insensitive substring match in a fixed order: "macbook pro" is tested before
         * "macbook", so "Office MacBook Pro" gives MacBookPro rather than MacBook; a name
         * containing none of the tokens gives null.
         */
        private fun deviceNameToAppleDevice(name: String) = when {
            name.contains(TOKEN_IMAC, ignoreCase = true) -> DeviceType.Apple.IMac
            name.contains(TOKEN_MACBOOK_PRO, ignoreCase = true) -> DeviceType.Apple.MacBookPro
            name.contains(TOKEN_MACBOOK, ignoreCase = true) -> DeviceType.Apple.MacBook
            name.contains(TOKEN_IPHONE, ignoreCase = true) -> DeviceType.Apple.IPhone
            name.contains(TOKEN_MAC_MINI, ignoreCase = true) -> DeviceType.Apple.MacMini
            name.contains(TOKEN_IPAD, ignoreCase = true) -> DeviceType.Apple.IPad
            name.contains(TOKEN_TV, ignoreCase = true) -> DeviceType.Apple.TV
            else -> null
        }

        companion object {

            /**
             * Compared against service names, not service types, by the iPhone fallback in
             * toDeviceType.
             */
            private const val BONJOUR_DEV_SERVICE = "apple-mobdev2"
            private const val TOKEN_IMAC = "imac"
            private const val TOKEN_MACBOOK_PRO = "macbook pro"
            private const val TOKEN_MACBOOK = "macbook"
            private const val TOKEN_IPHONE = "iphone"
            private const val TOKEN_MAC_MINI = "mac mini"
            private const val TOKEN_IPAD = "ipad"
            private const val TOKEN_TV = "apple tv"
        }
    }

    private class MyselfDeviceMapper(val isTablet: Boolean) : TypeMapper() {

        /**
         * Any result marked as this device becomes an Android phone or tablet, chosen only by the
         * isTablet flag; nothing else in the result is inspected.
         */
        override fun toDeviceType(result: DiscoveryResult) = when (null != result.resultMyself) {
            true -> when (isTablet) {
                true -> DeviceType.Google.Android.Tablet
                else -> DeviceType.Google.Android.Phone
            }
            else -> null
        }
    }

    private class GoogleDeviceMapper : TypeMapper() {

        override fun toDeviceType(result: DiscoveryResult): DeviceType? {
            toChromecast(result)?.let { deviceType ->
                return deviceType
            }
            return null
        }

        /**
         * A UPnP device counts only when its vendor is recognised as GOOGLE and its type has
         * namespace dial-multiscreen-org and name dial; a null type fails because the constants
         * are non-null; failing that, any mDNS service whose type contains googlecast is enough.
         */
        private fun toChromecast(result: DiscoveryResult): DeviceType.Google.Chromecast? {
            result.resultUpnp?.devices?.firstOrNull { device ->
                val vendor = (device.vendor as? Vendor.Recognized)?.record
                val type = device.type

                (vendor == Vendor.Record.GOOGLE)
                    && type?.namespace.equals(UPNP_NETFLIX_DIAL_MULTISCREEN_NAMESPACE, ignoreCase = true)
                    && type?.name.equals(UPNP_CHROMECAST_VALUE_MULTISCREEN, ignoreCase = true)
            }?.let {
                return DeviceType.Google.Chromecast
            }
            result.resultMdns?.servicesMap?.values?.firstOrNull { service ->
                service.type.contains(CHROMECAST_BONJOUR_SERVICE_NAME, ignoreCase = true)
            }?.let {
                return DeviceType.Google.Chromecast
            }
            return null
        }

        private companion object {

            private const val UPNP_CHROMECAST_VALUE_MULTISCREEN = "dial"
            private const val UPNP_GOOGLE_VENDOR = "Google Inc."
            private const val CHROMECAST_BONJOUR_SERVICE_NAME = "googlecast"
        }
    }

    private class SonosDeviceMapper : TypeMapper() {

        override fun toDeviceType(result: DiscoveryResult): DeviceType? = when {
            result.resultUpnp == null -> null
            else -> {
                // Unlike the Google check, the vendor is read from the UPnP result as a whole
                // rather than per device, and at least one device must also be a schemas-upnp-org
                // ZonePlayer.
                val vendor = (result.resultUpnp?.vendor as? Vendor.Recognized)?.record
                // Comparing the nullable any result with true turns a missing devices list into
                // false.
                when (vendor == Vendor.Record.SONOS && result.resultUpnp?.devices?.any { device ->
                    device.type?.namespace.equals(UPNP_GENERAL_DEVICE_NAME_NAMESPACE, ignoreCase = true)
                        && device.type?.name.equals(UPNP_SONOS_TYPE_SPEAKER, ignoreCase = true)
                } == true) {
                    true -> DeviceType.Sonos.Speaker
                    else -> null
                }
            }
        }

        private companion object {

            private const val UPNP_SONOS_TYPE_SPEAKER = "ZonePlayer"
        }
    }

    private class MiscelaniousDeviceMapper : TypeMapper() {

        /**
         * The order settles overlaps: a result with a DIAL device is reported as a TV even if it
         * also advertises speaker or printer services, and a printer that also scans is caught by
         * toPrinterDevice before toScannerDevice sees it.
         */
        override fun toDeviceType(result: DiscoveryResult): DeviceType? {
            toTvDevice(result)?.let { deviceType ->
                return deviceType
            }
            toSpeakerDevice(result)?.let { deviceType ->
                return deviceType
            }
            toNetworkgatewayDevice(result)?.let { deviceType ->
                return deviceType
            }
            toPrinterDevice(result)?.let { deviceType ->
                return deviceType
            }
            toScannerDevice(result)?.let { deviceType ->
                return deviceType
            }
            return null
        }

        /**
         * Spotify Connect or _raop. service types mark a speaker; a result carrying all three
         * Apple TV services has already been claimed by AppleDeviceMapper.
         */
        private fun toSpeakerDevice(result: DiscoveryResult): DeviceType.General.AudioVideo.Speaker? {
            result.resultMdns?.servicesMap?.values?.firstOrNull { service ->
                service.type.startsWith(BONJOUR_SERVICE_SPOTIFY_CONNECT_PREFIX, ignoreCase = true)
                    || service.type.startsWith(BONJOUR_SERVICE_APPLE_REMOTE_AUDIO_OUTPUT_PREFIX, ignoreCase = true)
            }?.let {
                return DeviceType.General.AudioVideo.Speaker
            }
            return null
        }

        private fun toTvDevice(result: DiscoveryResult): DeviceType.General.AudioVideo.TV? {
            // Any UPnP device in the DIAL namespace qualifies, whatever its vendor or type name;
            // devices matching the Google Chromecast rule are claimed earlier by
            // GoogleDeviceMapper.
            result.resultUpnp?.devices?.firstOrNull { device ->
                val namespace = device.type?.namespace
                namespace.equals(UPNP_NETFLIX_DIAL_MULTISCREEN_NAMESPACE, ignoreCase = true)
            }?.let {
                return DeviceType.General.AudioVideo.TV
            }
            return null
        }

        private fun toNetworkgatewayDevice(result: DiscoveryResult): DeviceType.General.Networking.Gateway? {
            result.resultUpnp?.run {
                // A null devices list makes the any call null, which goes to the else branch and
                // returns null.
                return when (devices?.any { device ->
                    device.type?.namespace.equals(UPNP_GENERAL_DEVICE_NAME_NAMESPACE, ignoreCase = true) && device.type?.name.equals(UPNP_GATEWAY_NAME, ignoreCase = true)
                }) {
                    true -> DeviceType.General.Networking.Gateway
                    else -> return null
                }
            }
            return null
        }

        private fun toPrinterDevice(result: DiscoveryResult): DeviceType.General.Office? {
            result.resultMdns?.let { mdns ->
                val servicesList = mdns.servicesMap.values
                val hasPrinter = servicesList.find { service ->
                    service.type.startsWith(BONJOUR_SERVICE_PRINTER_PREFIX, ignoreCase = true)
                } != null
                val hasScanner = servicesList.find { service ->
                    service.type.startsWith(BONJOUR_SERVICE_SCANNER_PREFIX, ignoreCase = true)
                } != null
                // A scanner service without a printer service returns null here, which leaves the
                // result to toScannerDevice.
                return when {
                    hasPrinter && hasScanner -> DeviceType.General.Office.PrinterWithScanner
                    hasPrinter -> DeviceType.General.Office.Printer
                    else -> null
                }
            }
            return null
        }

        private fun toScannerDevice(result: DiscoveryResult): DeviceType.General.Office.Scanner? {
            // Uses equals rather than startsWith, so only a service type exactly equal to
            // "_scanner." (ignoring case) matches.
            result.resultMdns?.servicesMap?.values?.firstOrNull { service ->
                service.type.equals(BONJOUR_SERVICE_SCANNER_PREFIX, ignoreCase = true)
            }?.let {
                return DeviceType.General.Office.Scanner
            }
            return null
        }

        companion object {

            private const val UPNP_GATEWAY_NAME = "InternetGatewayDevice"

        }
    }

    companion object {

        /**
         * Namespace values compared with the namespace part of UPnP device types by the Sonos,
         * Google and misc mappers.
         */
        private const val UPNP_GENERAL_DEVICE_NAME_NAMESPACE = "schemas-upnp-org"
        private const val UPNP_NETFLIX_DIAL_MULTISCREEN_NAMESPACE = "dial-multiscreen-org"

        /**
         * Each prefix keeps its trailing dot, so startsWith and the label list in
         * deviceTypeFromGenericMdns compare whole labels; "_printer." does not match a longer
         * label such as "_printerx.".
         */
        private const val BONJOUR_SERVICE_APPLE_AIRPLAY_PREFIX = "_airplay."
        private const val BONJOUR_SERVICE_APPLE_AIRPLAY_2_PREFIX = "_companion-link."
        private const val BONJOUR_SERVICE_APPLE_REMOTE_AUDIO_OUTPUT_PREFIX = "_raop."
        private const val BONJOUR_SERVICE_APPLE_HOMEKIT_PREFIX = "_hap."
        private const val BONJOUR_SERVICE_APPLE_HOMEKIT_PROXY_PREFIX = "_homekit."
        private const val BONJOUR_SERVICE_APPLE_SLEEP_PROXY_PREFIX = "_sleep-proxy."
        private const val BONJOUR_SERVICE_APPLE_TV_REMOTE_PREFIX = "_mediaremotetv."
        private const val BONJOUR_SERVICE_PRINTER_PREFIX = "_printer."
        private const val BONJOUR_SERVICE_SCANNER_PREFIX = "_scanner."
        private const val BONJOUR_SERVICE_SPOTIFY_CONNECT_PREFIX = "_spotify-connect."
    }
}
