/*
 * Immutable Bluetooth list options: whether connected devices are listed first, and the sort key.
 */
package com.alvavia.usurvey.model.ui.state

data class BluetoothListState(
    val connectedOnTop: Boolean,
    val sortType: SortType
) {

    enum class SortType { NAME, MAC, SIGNAL }
}
