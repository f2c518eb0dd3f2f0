/*
 * Converts between the UI state and its Room entity. Enums are written as fixed string ids.
 * Reading matches the stored id back against each enum value and falls back to the default state
 * in Globals when nothing matches.
 */
package com.alvavia.usurvey.model.db.ui.list

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.model.ui.state.SignalListState

fun SignalListUiStatePersistent.toUiState(): SignalListState = SignalListState(
        mode = mode,
        wifiShowLinkedOnTop = wifiLinkedOnTop,
        showHiddenNetworks = showHiddenNetworks,
        wifiSortType = wifiSortType
)

fun SignalListState.toPersistent(): SignalListUiStatePersistent = SignalListUiStatePersistent(
        id = SignalListUiStatePersistent.ID_DEFAULT,
        modeId = mode.dbID,
        wifiLinkedOnTop = wifiShowLinkedOnTop,
        showHiddenNetworks = showHiddenNetworks,
        wifiSortTypeValue = wifiSortType.dbID
)

// Unknown stored ids fall back to the default list state
val SignalListUiStatePersistent.mode: SignalListState.Mode
    get() = SignalListState.Mode.values()
            .firstOrNull { it.dbID == modeId }
            ?: Globals.UI_STATE_LIST_DEFAULT.mode

/**
 * These strings live in stored rows; renaming one makes old rows read back as the default mode.
 */
val SignalListState.Mode.dbID: String
    get() = when (this) {
        SignalListState.Mode.WIFI -> "wifi"
        SignalListState.Mode.BLUETOOTH -> "bluetooth"
    }

/**
 * For example, a stored "signalLevel" returns SignalLevel, while an unmatched value yields the
 * default sort type.
 */
val SignalListUiStatePersistent.wifiSortType: SignalListState.WifiSignalsSortType
    get() = SignalListState.WifiSignalsSortType.values()
            .firstOrNull { it.dbID == wifiSortTypeValue }
            ?: Globals.UI_STATE_LIST_DEFAULT.wifiSortType

val SignalListState.WifiSignalsSortType.dbID: String
    get() = when (this) {
        SignalListState.WifiSignalsSortType.SSID -> "ssid"
        SignalListState.WifiSignalsSortType.SignalLevel -> "signalLevel"
        SignalListState.WifiSignalsSortType.Security -> "security"
    }
