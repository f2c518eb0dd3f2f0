/*
 * Immutable discovery list screen state whose getters derive loading and visibility flags, reading
 * nullable fields as true, false or unknown.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListState

data class DiscoveryListUIModel(
        val discoveryResultsReceived: Boolean,
        val addressDiscoveryFinished: Boolean?,
        val addressDiscoveryProgress: Int?,
        val results: List<DiscoveryListItemUIModel>,
        /* info bar */
        val connectedToWifiAp: Boolean?,
        val connectedWifiSSID: String?,
        val discoveredDeviceCountTotal: Int?,
        val discoveredDeviceCountAvailable: Int?,
        val listFilteringEnabled: Boolean,
        val isRefreshing: Boolean,
        val sortType: DiscoveryListState.SortType,
        /* error */
        val error: Throwable?
) {

    /**
     * Any error ends loading; otherwise loading lasts until results arrive and the Wi-Fi status is
     * known.
     */
    val loading: Boolean
        get() = (!discoveryResultsReceived || connectedToWifiAp == null) && error == null

    /**
     * Null counts as unfinished here, and a known Wi-Fi disconnection also shows the bar.
     */
    val isDiscoveryProgressBarVisible: Boolean
        get() = addressDiscoveryFinished != true || connectedToWifiAp == false

    /**
     * Unlike the progress bar flag, a null finished state means not in progress.
     */
    val isDiscoverySubnetScanInProgress: Boolean
        get() = addressDiscoveryFinished != null && !addressDiscoveryFinished

    val topInfoBarVisible: Boolean
        get() = connectedToWifiAp == true
                && connectedWifiSSID != null
                && addressDiscoveryFinished != null
                && addressDiscoveryProgress != null
}
