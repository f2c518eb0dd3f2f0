/*
 * Room entity for the signal list screen's options: a mode id, two Wi-Fi toggles and the sort type
 * stored as a string key.
 */
package com.alvavia.usurvey.model.db.ui.wlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SignalListUiStatePersistent.TABLE_NAME)
data class SignalListUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_MODE) val modeId: String,
    @ColumnInfo(name = COLUMN_WIFI_LINKED_ON_TOP) val wifiLinkedOnTop: Boolean,
    @ColumnInfo(name = COLUMN_WIFI_SHOW_HIDDEN) val showHiddenNetworks: Boolean,
    @ColumnInfo(name = COLUMN_WIFI_SORT_TYPE) val wifiSortTypeValue: String
) {

    companion object {

        const val TABLE_NAME = "signalListUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_MODE = "mode"

        const val COLUMN_WIFI_LINKED_ON_TOP = "wifi_linkedOnTop"
        const val COLUMN_WIFI_SHOW_HIDDEN = "show_hidden"
        const val COLUMN_WIFI_SORT_TYPE = "wifi_sort_type"

        /**
         * The single row's id; the mapping always writes it.
         */
        const val ID_DEFAULT = 0

    }

}
