/*
 * Room entity holding the signal list display state: list mode, Wi-Fi sort type and two visibility
 * flags. Mode and sort type are kept as string ids, and the companion's names are reused by the
 * DAO query.
 */
package com.alvavia.usurvey.model.db.ui.list

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = SignalListUiStatePersistent.TABLE_NAME
)
data class SignalListUiStatePersistent(
        @PrimaryKey
        @ColumnInfo(name = COLUMN_ID)
        val id: Int,

        @ColumnInfo(name = COLUMN_MODE)
        val modeId: String,

        @ColumnInfo(name = COLUMN_WIFI_LINKED_ON_TOP)
        val wifiLinkedOnTop: Boolean,

        @ColumnInfo(name = COLUMN_WIFI_SHOW_HIDDEN)
        val showHiddenNetworks: Boolean,

        @ColumnInfo(name = COLUMN_WIFI_SORT_TYPE)
        val wifiSortTypeValue: String
) {

    companion object {

        /**
         * toPersistent always writes this id, so each saved state targets the same row.
         */
        const val ID_DEFAULT = 0

        const val TABLE_NAME = "signalListUiState"

        const val COLUMN_ID = "id"

        const val COLUMN_MODE = "mode"

        const val COLUMN_WIFI_LINKED_ON_TOP = "wifi_linkedOnTop"

        const val COLUMN_WIFI_SHOW_HIDDEN = "show_hidden"

        const val COLUMN_WIFI_SORT_TYPE = "wifi_sort_type"

    }

}
