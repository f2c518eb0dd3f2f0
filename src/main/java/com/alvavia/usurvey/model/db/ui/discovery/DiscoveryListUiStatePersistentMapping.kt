package com.alvavia.usurvey.model.db.ui.discovery

import com.alvavia.usurvey.model.ui.state.DiscoveryDashboardState
import com.alvavia.usurvey.model.ui.state.UIStateDefaults

fun DiscoveryDashboardState.toPersistent() =
    DiscoveryListUiStatePersistent(
        id = DiscoveryListUiStatePersistent.ID_DEFAULT,
        sortTypeId = getDbID(sortType),
        jaltatorGrouped = jaltatorGrouped,
        favoritesOnTop = favoritesOnTop
    )

fun DiscoveryListUiStatePersistent.toUiState() =
    DiscoveryDashboardState(
        sortType = getSortType(this),
        jaltatorGrouped = jaltatorGrouped,
        favoritesOnTop = favoritesOnTop
    )

fun getDbID(sortType: DiscoveryDashboardState.SortType): String =
    when (sortType) {
        DiscoveryDashboardState.SortType.IP -> "ip"
        DiscoveryDashboardState.SortType.NAME -> "name"
    }

// Unknown stored ids fall back to the default sort type
fun getSortType(persistent: DiscoveryListUiStatePersistent): DiscoveryDashboardState.SortType =
    DiscoveryDashboardState.SortType.values().find { getDbID(it) == persistent.sortTypeId }
        ?: UIStateDefaults.UI_STATE_DISCOVERY_LIST_PERSISTENT_DEFAULT.sortType
