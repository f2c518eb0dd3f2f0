package com.alvavia.usurvey.model.ui.state

/**
 * Options for the discovery dashboard list; defaults come from UIStateDefaults: IP sort, Jaltator
 * devices grouped, favorites on top.
 */
data class DiscoveryDashboardState(
    val sortType: SortType,
    val jaltatorGrouped: Boolean,
    val favoritesOnTop: Boolean,
) {

    enum class SortType {
        IP,
        NAME
    }
}
