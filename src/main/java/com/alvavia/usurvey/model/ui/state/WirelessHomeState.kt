/*
 * Holds the WirelessHome section; UIStateDefaults starts it at WIFI_LIST.
 */
package com.alvavia.usurvey.model.ui.state

import com.alvavia.usurvey.ui.app.wireless.WirelessHome

data class WirelessHomeState(
    val section: WirelessHome.Section,
)
