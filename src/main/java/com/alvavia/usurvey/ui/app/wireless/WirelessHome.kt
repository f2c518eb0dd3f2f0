package com.alvavia.usurvey.ui.app.wireless

/**
 * The sections of the wireless home screen, as its stored UI state (model/ui/state WirelessHomeState,
 * model/db/ui/wireless) names them. WirelessHome.java beside this file is another version of the
 * screen (not in the build) that calls them Screen; whoever joins that screen merges the two.
 */
object WirelessHome {
    enum class Section { WIFI_LIST, WIFI_CHANNELS, BLE, CELL }
}
