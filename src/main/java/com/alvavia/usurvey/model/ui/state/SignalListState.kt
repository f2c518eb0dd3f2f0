/*
 * Holds the signal list's display settings: which radio type is shown, Wi-Fi ordering and
 * hidden-network visibility.
 */
package com.alvavia.usurvey.model.ui.state

data class SignalListState(
    val mode: Mode,
    val wifiShowLinkedOnTop: Boolean,
    val showHiddenNetworks: Boolean,
    val wifiSortType: WifiSignalsSortType
) {

    enum class Mode {
        WIFI,
        BLUETOOTH
    }

    enum class WifiSignalsSortType {
        SSID,
        SignalLevel,
        Security
    }
}
