/*
 * Supplies starting UI state for the Wi-Fi, Bluetooth, discovery, channels, permissions, wireless
 * home and ObsaTix screens. Each value is a getter, so every read builds a new instance.
 */
package com.alvavia.usurvey.model.ui.state

import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixUIState

object UIStateDefaults {

    /**
     * The linked network is listed first, hidden networks are left out, and the list is ordered by
     * SSID.
     */
    val UI_STATE_WIFI_LIST_DEFAULT get() = WifiListState(
        wifiShowLinkedOnTop = true,
        showHiddenNetworks = false,
        sortType = WifiListState.SortType.SSID,
    )

    val UI_STATE_BLUETOOTH_LIST_DEFAULT get() = BluetoothListState(
        connectedOnTop = true,
        sortType = BluetoothListState.SortType.NAME,
    )

    /**
     * Discovery sorts by IP by default, with Jaltator devices grouped and favorites on top.
     */
    val UI_STATE_DISCOVERY_LIST_PERSISTENT_DEFAULT
        get() = DiscoveryDashboardState(
            sortType = DiscoveryDashboardState.SortType.IP,
            jaltatorGrouped = true,
            favoritesOnTop = true,
        )

    /**
     * The channels view starts on the Ghz2 chart type.
     */
    val UI_STATE_CHANNELS_DEFAULT get() = ChannelsState(
        chartType = ChannelsState.ChartType.Ghz2
    )

    /**
     * Both flags start false, meaning neither scan permission has been requested yet.
     */
    val UI_STATE_PERMISSIONS
        get() = PermissionsState(
            locationPermissionForWifiScanRequested = false,
            bluetoothPermissionForBLEScanRequested = false
        )

    val UI_STATE_WIRELESS_HOME_DEFAULT get() = WirelessHomeState(
        section = WirelessHome.Section.WIFI_LIST,
    )

    /**
     * ObsaTix starts on the SIGNAL section with its tutorial not yet shown.
     */
    val SIGNAL_MAPPER get() = ObsaTixUIState(
        tutorialShown = false,
        section = ObsaTix.Section.SIGNAL
    )
}
