/*
 * Holds the discovery list's sort choice; the nested enum names four sort keys.
 */
package com.alvavia.usurvey.model.ui

internal data class DiscoveryListUIState(
        val sortType: DiscoveryListWifiSortType
) {

    internal enum class DiscoveryListWifiSortType { IP, MAC, NAME, VENDOR }

}
