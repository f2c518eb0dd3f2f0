package com.alvavia.usurvey.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alvavia.usurvey.analytics.model.Daynight
import com.alvavia.usurvey.analytics.model.Daynight.Companion.analyticsId
import com.alvavia.usurvey.analytics.model.ScreenOrientation
import com.alvavia.usurvey.analytics.model.ScreenOrientation.Companion.analyticsId
import com.alvavia.usurvey.analytics.model.Theme
import com.alvavia.usurvey.analytics.model.Theme.Companion.analyticsId
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestType

/**
 * An event that Analytics reports: its key and, for events with parameters, their bundle.
 */
abstract class AnalyticsEvent {

    /** A controller's Wi-Fi client API answered on this network. */
    sealed class WifimanApiAvailability(api: String) : AnalyticsEvent() {
        override val key = "wifiman_api_availability"
        override val bundle: Bundle? = Bundle().apply { putString("api", api) }

        class Unifi : WifimanApiAvailability("unifi")
        class Uisp : WifimanApiAvailability("uisp")
    }

    abstract val key: String

    open val bundle: Bundle? = null

    /** An action on a signal detail screen (the beeper in its toolbar). */
    sealed class SignalDetailAction : AnalyticsEvent() {
        override val key: String = "signal_detail_actions"
        override val bundle: Bundle get() = bundleOf("id" to id)
        abstract val id: String

        class BeeperStart : SignalDetailAction() {
            override val id: String = "beeper_start"
        }

        class BeeperStop : SignalDetailAction() {
            override val id: String = "beeper_stop"
        }
    }

    /**
     * Reported once per app setup, with the settings it starts with.
     */
    class AppColdStart internal constructor(
        theme: Theme,
        daynight: Daynight,
        screenOrientation: ScreenOrientation
    ) : AnalyticsEvent() {
        override val key: String = "app_start_cold"
        override val bundle: Bundle = bundleOf(
            "theme" to theme.analyticsId,
            "daynight" to daynight.analyticsId,
            "screen_orientation" to screenOrientation.analyticsId
        )
    }

    /** An internet speed test starts measuring against its main server. */
    class SpeedtestStarted(address: String, addressProvider: String, addressPickedManually: Boolean) : AnalyticsEvent() {
        override val key = "speedtest_started"
        override val bundle: Bundle = bundleOf("address" to address, "address_provider" to addressProvider, "address_picked_manually" to addressPickedManually)
    }

    /** A speed test ended with its result. */
    class SpeedtestFinished(type: SpeedtestType, downloadBitsPerSecond: Long?, uploadBitsPerSecond: Long?) : AnalyticsEvent() {
        override val key = "speedtest_finished"
        override val bundle: Bundle = bundleOf("type" to type.name, "download_bps" to downloadBitsPerSecond, "upload_bps" to uploadBitsPerSecond)
    }

    /** A speed test step failed. */
    class SpeedtestFailed(type: SpeedtestType, step: Speedtest.Step, error: Throwable) : AnalyticsEvent() {
        override val key = "speedtest_failed"
        override val bundle: Bundle = bundleOf("type" to type.name, "step" to step.name, "error" to error.javaClass.simpleName)
    }

    /** A device answered the LAN discovery protocol with a model the product catalog lacks. */
    class UbntDiscoveryUnknownProduct(model: String, name: String) : AnalyticsEvent() {
        override val key = "ubnt_discovery_unknown_product"
        override val bundle: Bundle = bundleOf("model" to model, "name" to name)
    }

    /** A catalog product without an image answered the LAN discovery protocol. */
    class UbntDiscoveryKnownProductWithoutImage(model: String, name: String) : AnalyticsEvent() {
        override val key = "ubnt_discovery_product_without_image"
        override val bundle: Bundle = bundleOf("model" to model, "name" to name)
    }

    /** The BLE scan saw a device for the first time. */
    class BluetoothLeDeviceDiscovered(name: String?, vendor: String?, serviceUuids: Set<String>) : AnalyticsEvent() {
        override val key = "bluetooth_le_device_discovered"
        override val bundle: Bundle = bundleOf("name" to name, "vendor" to vendor, "service_uuids" to serviceUuids.sorted().joinToString(","))
    }
}
