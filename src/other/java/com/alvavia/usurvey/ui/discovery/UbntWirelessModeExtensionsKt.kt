/*
 * Maps each WirelessMode value to its display string resource; UNDEFINED gets the generic
 * not-available label.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.lib.discovery.model.WirelessMode
import com.alvavia.usurvey.R

/**
 * The when has no else, so a new mode needs a branch.
 */
fun WirelessMode.getStringResID(): Int = when (this) {
    WirelessMode.UNDEFINED -> R.string.not_available
    WirelessMode.AUTO -> R.string.wireless_mode_auto
    WirelessMode.ADHOC -> R.string.wireless_mode_adhoc
    WirelessMode.MANAGED -> R.string.wireless_mode_managed
    WirelessMode.MASTER -> R.string.wireless_mode_master
    WirelessMode.REPEATER -> R.string.wireless_mode_repeater
    WirelessMode.SECONDARY -> R.string.wireless_mode_secondary
    WirelessMode.MONITOR -> R.string.wireless_mode_monitor
}
