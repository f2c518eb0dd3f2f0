/*
 * Maps each WirelessMode to the string resource naming it. The when is used as an exhaustive
 * expression, so adding an enum value breaks compilation until it gets a branch here. UNDEFINED
 * falls back to the generic not-available string.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.usurvey.ui.R

val WirelessMode.stringResID: Int
    get() = when (this) {
        WirelessMode.UNDEFINED -> R.string.not_available
        WirelessMode.AUTO -> R.string.wireless_mode_auto
        WirelessMode.ADHOC -> R.string.wireless_mode_adhoc
        WirelessMode.MANAGED -> R.string.wireless_mode_managed
        WirelessMode.MASTER -> R.string.wireless_mode_master
        WirelessMode.REPEATER -> R.string.wireless_mode_repeater
        WirelessMode.SECONDARY -> R.string.wireless_mode_secondary
        WirelessMode.MONITOR -> R.string.wireless_mode_monitor
    }
