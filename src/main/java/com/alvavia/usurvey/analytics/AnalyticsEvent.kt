package com.alvavia.usurvey.analytics

import android.os.Bundle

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
}
