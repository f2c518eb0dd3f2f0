/*
 * Holds the discovery list's chosen sort key and whether favorites are placed first.
 */
package com.alvavia.usurvey.model.ui.state

data class DiscoveryListPersistentState(
    val sortType: SortType,
    val favoritesOnTop: Boolean
) {
    enum class SortType {
        IP,
        MAC,
        NAME,
        VENDOR
    }
}
