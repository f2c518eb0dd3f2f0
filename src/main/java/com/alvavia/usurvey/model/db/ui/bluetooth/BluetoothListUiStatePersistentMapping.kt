/*
 * Maps the Bluetooth list UI state to and from its Room row. getDbID turns each sort type into a
 * fixed string for storage, and getSortType reads it back by searching the enum values for the one
 * whose id matches the stored string.
 */
package com.alvavia.usurvey.model.db.ui.bluetooth

import com.alvavia.usurvey.model.ui.state.BluetoothListState
import com.alvavia.usurvey.model.ui.state.UIStateDefaults

fun BluetoothListState.toPersistent() =
    BluetoothListUiStatePersistent(
        id = BluetoothListUiStatePersistent.ID_DEFAULT,
        connectedOnTop = connectedOnTop,
        sortTypeId = getDbID(sortType)
    )

fun BluetoothListUiStatePersistent.toUiState() =
    BluetoothListState(
        connectedOnTop = connectedOnTop,
        sortType = getSortType(this)
    )

/**
 * The exhaustive when forces a new sort type to get an id here; renaming an id makes rows saved
 * under the old one load as the default.
 */
fun getDbID(sortType: BluetoothListState.SortType): String =
    when (sortType) {
        BluetoothListState.SortType.NAME -> "name"
        BluetoothListState.SortType.MAC -> "mac"
        BluetoothListState.SortType.SIGNAL -> "signal"
    }

// Unknown stored ids fall back to the default sort type
fun getSortType(persistent: BluetoothListUiStatePersistent): BluetoothListState.SortType =
    BluetoothListState.SortType.values().find { getDbID(it) == persistent.sortTypeId }
        ?: UIStateDefaults.UI_STATE_BLUETOOTH_LIST_DEFAULT.sortType
