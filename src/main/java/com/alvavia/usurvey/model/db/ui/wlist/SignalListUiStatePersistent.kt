package com.alvavia.usurvey.model.db.ui.wlist

/**
 * Single-row UI state; wifiSortTypeValue holds a SortType.dbID string and is read back leniently.
 */
data class SignalListUiStatePersistent(
    val id: Int,
    val modeId: String,
    val wifiLinkedOnTop: Boolean,
    val showHiddenNetworks: Boolean,
    val wifiSortTypeValue: String
) {

    companion object {

        const val TABLE_NAME = "signalListUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_MODE = "mode"

        const val COLUMN_WIFI_LINKED_ON_TOP = "wifi_linkedOnTop"
        const val COLUMN_WIFI_SHOW_HIDDEN = "show_hidden"
        const val COLUMN_WIFI_SORT_TYPE = "wifi_sort_type"

        /**
         * Only id written by the mapping, keeping one row.
         */
        const val ID_DEFAULT = 0

    }

}
