/*
 * Room entity for the Bluetooth list UI state: one row holding whether connected devices are
 * listed on top and the sort type stored as a string id.
 */
package com.alvavia.usurvey.model.db.ui.bluetooth

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = BluetoothListUiStatePersistent.TABLE_NAME)
data class BluetoothListUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_CONNECTED_ON_TOP) val connectedOnTop: Boolean,
    @ColumnInfo(name = COLUMN_SORT_TYPE) val sortTypeId: String
) {

    companion object {
        const val COLUMN_ID = "id"
        const val COLUMN_CONNECTED_ON_TOP = "connectedOnTop"
        /**
         * Holds a string id, not the enum itself; the accepted ids come from getDbID in the
         * mapping file.
         */
        const val COLUMN_SORT_TYPE = "sort_type"

        const val TABLE_NAME = "bluetoothListUiState"
        /**
         * Id every mapped row receives, so the table keeps a single row.
         */
        const val ID_DEFAULT = 0
    }
}
