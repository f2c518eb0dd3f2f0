/*
 * Wi-Fi list options: whether the linked network comes first, whether hidden networks show, and
 * the sort key.
 */
package com.alvavia.usurvey.model.ui.state

data class WifiListState(
    val wifiShowLinkedOnTop: Boolean,
    val showHiddenNetworks: Boolean,
    val sortType: SortType,
) {

    enum class SortType { SSID, SignalLevel, Security }
}
