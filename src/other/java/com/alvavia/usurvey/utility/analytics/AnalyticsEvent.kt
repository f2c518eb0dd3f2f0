/*
 * Models the app's analytics events as a sealed hierarchy in which every event exposes a key
 * naming it and a Bundle of parameters. Most groups share one key per group and send only an "id"
 * or "type" entry that each subclass fixes. The other events build their bundle from constructor
 * data, mapping enums and sealed types to fixed strings through extension functions scoped to the
 * event. Every bundle is a getter, so it is rebuilt from the held data on each read rather than
 * stored.
 */
package com.alvavia.usurvey.utility.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.result.type.DeviceType
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type
import com.alvavia.usurvey.model.ui.state.ScreenOrientation
import com.alvavia.usurvey.model.ui.theme.Daynight
import com.alvavia.usurvey.model.ui.theme.Theme

/**
 * Each concrete event is a subclass, so a consumer can read key and bundle without knowing which
 * event it holds.
 */
sealed class AnalyticsEvent {

    abstract val key: String

    /**
     * Defaults to null, meaning no parameters, for any subclass that does not override it.
     */
    open val bundle: Bundle? = null

    /**
     * Holds the whole settings object and reads theme, day/night and orientation only when bundle
     * is read, not when the event is created.
     */
    class AppColdStart(private val settings: com.alvavia.usurvey.model.settings.Settings) : AnalyticsEvent() {

        override val key: String = "app_start_cold"

        override val bundle: Bundle
            get() = bundleOf(
                "theme" to settings.theme.getAnalyticsId(),
                "daynight" to settings.dayNight.getAnalyticsId(),
                "screen_orientation" to settings.screenOrientation.getAnalyticsId()

            )

        /**
         * These mappers are members, so they apply only inside this event. Being when expressions
         * without an else branch, each must name every value of its type, so a new value needs a
         * string here before this compiles.
         */
        fun Theme.getAnalyticsId(): String =
            when (this) {
                Theme.DEFAULT -> "default"
            }

        fun Daynight.getAnalyticsId(): String =
            when (this) {
                Daynight.LIGHT -> "light"
                Daynight.DARK -> "dark"
                Daynight.SYSTEM -> "system"
            }

        fun ScreenOrientation.getAnalyticsId(): String =
            when (this) {
                ScreenOrientation.ENABLED -> "enabled"
                ScreenOrientation.LOCKED -> "locked"
                // The enum entry is spelled PORTAIT, but the value sent is "portrait".
                ScreenOrientation.PORTAIT -> "portrait"
                ScreenOrientation.LANDSCAPE -> "landscape"
            }

    }

    /**
     * The key is shared by all menu actions, and the id is the only thing that tells them apart.
     */
    sealed class HomeNavigationMenuAction : AnalyticsEvent() {

        override val key: String = "home_navigation_action"

        /**
         * This must stay a getter: id is set in the subclass, which is initialised after this
         * class, so a bundle stored at construction would capture a null id.
         */
        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class Settings : HomeNavigationMenuAction() {
            override val id: String = "settings"
        }

        class Feedback : HomeNavigationMenuAction() {
            override val id: String = "feedback"
        }

        class RateApp : HomeNavigationMenuAction() {
            override val id: String = "rate_app"
        }

        class PrivacyPolicy : HomeNavigationMenuAction() {
            override val id: String = "privacy_policy"
        }

        class UbntApps : HomeNavigationMenuAction() {
            /**
             * The value sent is "jaltator_apps", whatever the class is named.
             */
            override val id: String = "jaltator_apps"
        }
    }

    sealed class SignalDetailAction : AnalyticsEvent() {

        override val key: String = "signal_detail_actions"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class BeeperStart : SignalDetailAction() {
            override val id: String = "beeper_start"
        }

        class BeeperStop : SignalDetailAction() {
            override val id: String = "beeper_stop"
        }

        class LinkAnalyzerStart : SignalDetailAction() {
            override val id: String = "link_analyzer_start"
        }

    }

    sealed class ListAction : AnalyticsEvent() {

        override val key: String = "list_action"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class Search : ListAction() {
            override val id: String = "search"
        }

    }

    sealed class ListTypeChanges : AnalyticsEvent() {

        /**
         * This group sends its value under "type" rather than "id".
         */
        override val key: String = "list_type_change_to"

        override val bundle: Bundle get() = bundleOf("type" to id)

        abstract val id: String

        class Wifi : ListTypeChanges() {
            override val id: String
                get() = "wifi"
        }

        class Ble : ListTypeChanges() {
            override val id: String
                get() = "ble"
        }
    }

    sealed class ChannelsTypeChanges : AnalyticsEvent() {

        override val key: String = "channels_type_change_to"

        override val bundle: Bundle get() = bundleOf("type" to id)

        abstract val id: String

        /**
         * The ids are literal labels, for example "2GHz" for this subclass.
         */
        class Ghz2 : ChannelsTypeChanges() {
            override val id: String
                get() = "2GHz"
        }

        class Ghz5 : ChannelsTypeChanges() {
            override val id: String
                get() = "5GHz"
        }
    }

    sealed class DiscoveryAction : AnalyticsEvent() {

        override val key: String = "discovery_action"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class Restart : DiscoveryAction() {
            override val id: String = "restart"
        }

        class Search : DiscoveryAction() {
            override val id: String = "search"
        }
    }

    sealed class DiscoveredDeviceDetailAction : AnalyticsEvent() {

        override val key: String = "discovered_device_detail_action"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        /**
         * Toolbar clicks and the link events below inherit the one key
         * "discovered_device_detail_action". They are distinguished only by id, so "edit" and
         * "store" arrive under the same event name.
         */
        sealed class ToolbarClick: DiscoveredDeviceDetailAction() {

            class FavoritesAdd : ToolbarClick() {
                override val id: String = "favorites_add"
            }

            class FavoritesRemove : ToolbarClick() {
                override val id: String = "favorites_remove"
            }

            class Edit : ToolbarClick() {
                override val id: String = "edit"
            }

        }

        sealed class JaltatorLinks: DiscoveredDeviceDetailAction() {

            class QuickStartGuide: JaltatorLinks() {
                override val id: String = "quick_start_guide"
            }

            class Datasheet: JaltatorLinks() {
                override val id: String = "datasheet"
            }

            class Store: JaltatorLinks() {
                override val id: String = "store"
            }

            class ProductPage: JaltatorLinks() {
                override val id: String = "product_page"
            }

            class Replace: JaltatorLinks() {
                override val id: String = "replace"
            }
        }
    }

    /**
     * The package id is passed through unchanged under the parameter "packageId".
     */
    class DiscoveredDeviceManageByAppClick(private  val packageId: String) : AnalyticsEvent() {

        override val key: String = "discovered_device_manage_by_app"

        override val bundle: Bundle
            get() = bundleOf("packageId" to packageId)
    }

    /**
     * Summarises a whole discovery run as exact counts plus bucketed labels, all computed from the
     * list each time bundle is read.
     */
    class DeviceDiscoveryResult(private val results : List<DiscoveryResult>) : AnalyticsEvent() {

        override val key: String = "discovery_result"

        override val bundle: Bundle
            get() {
                // A result counts as a ubnt device only when its resultUbnt is non-null.
                val ubntResults = results.filter { it.resultUbnt != null }
                // Unknown types are dropped before distinct. For example, types AP, AP, Unknown
                // and Printer give a device_type_count of 2.
                val distinctDeviceTypes = results.map { it.deviceType }.filter { it != DeviceType.Unknown }.distinct()

                return bundleOf(
                        "count" to results.size,
                        "count_aggregated" to DiscoveryResultCountAggregated.aggregate(results.size).categoryName,
                        "count_ubnt_devices" to ubntResults.size,
                        "count_ubnt_devices_aggregated" to DiscoveryResultCountAggregated.aggregate(ubntResults.size).categoryName,
                        "device_type_count" to distinctDeviceTypes.size
                )
            }

        /**
         * Each entry is a lower bound for its bucket. The buckets cover every non-negative count,
         * ending with empty at 0.
         */
        enum class DiscoveryResultCountAggregated(private val atLeast: Int, val categoryName: String) {
            hundredPlus(100, "100+"),
            fiftyPlus(50, "50+"),
            twentyPlus(20, "20+"),
            tenPlus(10, "10+"),
            fivePlus(5, "5+"),
            twoPlus(2, "2+"),
            single(1, "1"),
            empty(0, "0");

            companion object {

                // Entries are declared from the largest threshold down, so the first match is the right category
                fun aggregate(count: Int): DiscoveryResultCountAggregated {
                    // values() returns entries in declaration order, largest bound first. For
                    // example, 37 fails 100 and 50, then meets twentyPlus and yields "20+". A
                    // count of 1 yields "1", and 0 yields "0".
                    for (aggregated in DiscoveryResultCountAggregated.values()) {
                        if (count >= aggregated.atLeast) {
                            return aggregated
                        }
                    }
                    // Only a negative count gets past empty's bound of 0. The list sizes passed in
                    // above cannot be negative.
                    throw IllegalStateException("")
                }
            }
        }
    }


    /**
     * Describes one discovered device: a fixed base of type and vendor, plus optional entries for
     * each discovery protocol that produced data.
     */
    class DiscoveredDevice(private val result: DiscoveryResult) : AnalyticsEvent() {

        override val key: String = "discovery_devices"

        companion object {
            private const val UNKNOWN = "<unknown>"
        }

        /**
         * A missing vendor gives "<unknown>" for vendor and false for vendor_recongnised. That
         * flag is true whenever a vendor exists and its recognised value is non-null, whatever
         * that value is.
         */
        override val bundle: Bundle
            get() = bundleOf(
                "type" to result.deviceType.getAnalyticsId(),
                "vendor" to (result.vendor?.displayName ?: UNKNOWN),
                "vendor_recongnised" to (result.vendor?.recognised != null)
            ).also { bundle ->

                (result.resultSubnet?.netbios as? Netbios.Result.Success)?.let {
                    // Only a successful netbios result adds a name. Any other result, or no subnet
                    // result, adds nothing.
                    bundle.putString("netbios_name", it.hostname)
                }

                (result.resultSubnet?.snmp as? Snmp.Result.Success)?.let { snmpResult ->
                    snmpResult.name?.let { bundle.putString("snmp_name", it) }
                    // The snmp name and description are added independently, so either can appear
                    // without the other.
                    snmpResult.description?.let { bundle.putString("snmp_description", it) }
                }

                result.resultMdns?.let { mdnsResult ->
                    mdnsResult.name?.let { bundle.putString("mdns_name", it) }
                    // One entry per service, keyed by its type, for example "mdns_s - <type>". Two
                    // services of the same type share a key, and the later one replaces the
                    // earlier in the bundle.
                    mdnsResult.servicesMap.values.forEach { service ->
                        bundle.putString("mdns_s - ${service.type}", service.name)
                    }
                }

                result.resultUpnp?.let { upnpResult ->
                    upnpResult.name?.let { bundle.putString("upnp_name", it) }
                    // Devices without a namespace all share the "<NO_NAMESPACE>" key, so only the
                    // last such device's name remains.
                    upnpResult.devices.forEach { device ->
                        bundle.putString("upnp_s - ${device.type?.namespace ?: "<NO_NAMESPACE>"}", device.name)
                    }
                }
            }

        /**
         * An exhaustive when over the sealed DeviceType, so a new subtype must be given a label
         * here before this compiles.
         */
        private fun DeviceType.getAnalyticsId(): String = when (this) {
            is DeviceType.Unknown -> "Unknown"
            is DeviceType.Ubnt.Unifi.AP -> "Unifi AP"
            is DeviceType.Ubnt.Unifi.Gateway -> "Unifi Gateway"
            is DeviceType.Ubnt.Unifi.Switch -> "Unifi Switch"
            is DeviceType.Ubnt.Unifi.CloudKey -> "Unifi Cloudkey"
            is DeviceType.Ubnt.Unifi.Generic -> "Unifi Generic"
            is DeviceType.Ubnt.Switch -> "UBNT Switch"
            is DeviceType.Ubnt.Router -> "UBNT Router"
            is DeviceType.Ubnt.AP -> "UBNT AP"
            is DeviceType.Apple.IMac -> "Apple iMac"
            is DeviceType.Apple.MacBookPro -> "Apple MacBookPro"
            is DeviceType.Apple.MacBook -> "Apple MacBook"
            is DeviceType.Apple.MacMini -> "Apple MacMini"
            is DeviceType.Apple.IPhone -> "Apple iPhone"
            is DeviceType.Apple.TV -> "Apple TV"
            is DeviceType.Apple.IPad -> "Apple iPad"
            is DeviceType.Apple.MobileDev-> "Apple MobileDev"
            is DeviceType.Google.Android.Phone -> "Android Phone"
            is DeviceType.Google.Android.Tablet -> "Android Tablet"
            is DeviceType.Google.Chromecast -> "Chromecast"
            is DeviceType.Samsung.TV -> "Samsung TV"
            is DeviceType.Sonos.Speaker -> "Sonos Speaker"
            is DeviceType.Miscelanious.NetworkGateway -> "Network Gateway"
            is DeviceType.Miscelanious.Printer.Generic -> "Printer"
            is DeviceType.Miscelanious.Printer.WithScanner -> "Printer with Scanner"
            is DeviceType.Miscelanious.Scanner -> "Scanner"
            is DeviceType.Miscelanious.TV -> "TV"
            is DeviceType.Miscelanious.Speaker -> "Speaker"
        }
    }

    /**
     * These are board interactions, kept under a key separate from the speedtest_action events
     * below.
     */
    sealed class SpeedtestBoardAction : AnalyticsEvent() {

        override val key: String = "speedtest_board_action"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class StartTest : SpeedtestBoardAction() {
            override val id: String = "test_start"
        }

        class ExpandedSwitch : SpeedtestBoardAction() {
            override val id: String = "info_expand"
        }

        class Server : SpeedtestBoardAction() {
            override val id: String = "server_selection"
        }

    }

    sealed class SpeedtestAction : AnalyticsEvent() {

        override val key: String = "speedtest_action"

        override val bundle: Bundle
            get() = bundleOf("id" to id)

        abstract val id: String

        class Restart : SpeedtestAction() {
            override val id: String = "restart"
        }

        class ResultShare : SpeedtestAction() {
            override val id: String = "result_share"
        }

        class Provider : SpeedtestAction() {
            override val id: String = "provider"
        }
    }

    /**
     * All four values are required and always sent, with the manual-pick and location flags stored
     * as booleans.
     */
    class SpeedtestStarted(
        private val serverAddress: String,
        private val serverProvider: String,
        private val locationParamsUsed: Boolean,
        private val pickedManually: Boolean
    ) : AnalyticsEvent() {

        override val key: String = "speedtest_started"

        override val bundle: Bundle
            get() = bundleOf(
                "server" to serverAddress,
                "server_picked_manually" to pickedManually,
                "provider" to serverProvider,
                "device_location_used" to locationParamsUsed
            )

    }

    /**
     * Every measured value is nullable, so a partial or interrupted test can still be reported.
     */
    class SpeedtestResult(
        private val serverAddress: String?,
        private val serverPickedManually: Boolean,
        private val serverProvider: String?,
        private val downloadBps: Long?,
        private val uploadBps: Long?,
        private val latency: Int?,
        private val networkType: Type?
    ) : AnalyticsEvent() {

        override val key: String = "speedtest_result"

        override val bundle: Bundle
            get() = bundleOf(
                "server" to serverAddress,
                "server_picked_manually" to serverPickedManually,
                "provider" to serverProvider
            ).also { bundle ->
                latency?.let { bundle.putInt("latency", it) }
                // Absent measurements are left out, whereas a null server or provider above is
                // still written as a key holding null.
                downloadBps?.let { bundle.putLong("speed_download", it) }
                uploadBps?.let { bundle.putLong("speed_upload", it) }
                // network_type is always present and holds null when no network type is known.
                bundle.putString("network_type", networkType?.getAnalyticsId())
            }

        private fun Type.getAnalyticsId(): String = when (this) {
            // MOBILE is reported as "cellular", and every other type as its lower-case name.
            Type.MOBILE -> "cellular"
            Type.WIFI -> "wifi"
            Type.ETHERNET -> "ethernet"
            Type.VPN -> "vpn"
            Type.DISCONNECTED -> "disconnected"
            Type.UNKNOWN -> "unknown"
        }

    }

    /**
     * The error is recorded both under fixed keys and under keys built from the step.
     */
    class SpeedtestFailed(
        private val step: String,
        private val errorMessage: String,
        private val server: String?
    ) : AnalyticsEvent() {

        override val key: String = "speedtest_failed"

        /**
         * For example, step "upload" adds "upload - Errors" and "upload - Servers" beside in_step,
         * error and server, so each step's failures get their own parameter names. A null server
         * is written as a null value, not omitted.
         */
        override val bundle: Bundle
            get() = bundleOf(
                "in_step" to step,
                "error" to errorMessage,
                "server" to server,
                "$step - Errors" to errorMessage,
                "$step - Servers" to server
            )

    }

}
