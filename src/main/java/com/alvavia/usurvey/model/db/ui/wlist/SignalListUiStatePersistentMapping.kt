/*
 * Converts WifiListState to and from its single-row entity, turning the sort type into a stored
 * string key and back.
 */
package com.alvavia.usurvey.model.db.ui.wlist

import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistent.Companion.ID_DEFAULT
import com.alvavia.usurvey.model.ui.state.UIStateDefaults
import com.alvavia.usurvey.model.ui.state.WifiListState

/**
 * The mode is fixed to "wifi" because only Wi-Fi list state is mapped here.
 */
fun WifiListState.toPersistent(): SignalListUiStatePersistent = SignalListUiStatePersistent(
    id = ID_DEFAULT,
    modeId = "wifi",
    wifiLinkedOnTop = wifiShowLinkedOnTop,
    showHiddenNetworks = showHiddenNetworks,
    wifiSortTypeValue = sortType.dbID
)

fun SignalListUiStatePersistent.toUiState(): WifiListState = WifiListState(
    wifiShowLinkedOnTop = wifiLinkedOnTop,
    showHiddenNetworks = showHiddenNetworks,
    sortType = wifiSortType)

/**
 * These strings are what gets stored; renaming one makes rows that are already saved fall back to
 * the default sort.
 */
val WifiListState.SortType.dbID: String
    get() = when (this) {
        WifiListState.SortType.SSID -> "ssid"
        WifiListState.SortType.SignalLevel -> "signalLevel"
        WifiListState.SortType.Security -> "security"
    }

/**
 * Scans every SortType for a matching dbID. For example, "signalLevel" gives SignalLevel, and any
 * unmatched value gives the default from UIStateDefaults, so bad data never throws.
 */
val SignalListUiStatePersistent.wifiSortType: WifiListState.SortType
    get() = WifiListState.SortType.values().firstOrNull { it.dbID == wifiSortTypeValue }
        ?: UIStateDefaults.UI_STATE_WIFI_LIST_DEFAULT.sortType
