/*
 * Lists the screens reported to analytics with their screen names, which the annotation keeps
 * between 1 and 36 characters; NOT_TRACKED turns reporting off.
 */
package com.alvavia.usurvey.utility.analytics

import androidx.annotation.Size

enum class AppScreen(@Size(max = 36L, min = 1L) val screenName: String) {
    NOT_TRACKED("[not_tracked]"),
    HOME_CHANNELS("home_channels"),
    HOME_LIST("home_list"),
    HOME_DISCOVERY("home_discovery"),
    HOME_SPEEDTEST("home_speedtest"),
    DETAIL_WIFI("signal_detail_wifi"),
    DETAIL_BLE("signal_detail_ble"),
    DICCOVERY_DEVICE_DETAIL("discovery_device_detail"),
    SPEEDTEST("speedtest"),
    SETTINGS("settings");
}
