/*
 * Room entity that stores the wireless home screen's selected section as a string, keyed by an
 * integer id.
 */
package com.alvavia.usurvey.model.db.ui.wireless

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = WirelessHomeStatePersistent.TABLE_NAME)
data class WirelessHomeStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_SECTION) val section: String
) {

    companion object {
        const val TABLE_NAME = "wirelessHomeState"

        const val COLUMN_ID = "id"
        const val COLUMN_SECTION = "section"

        /**
         * The mapping always writes this id, so the table holds a single row.
         */
        const val ID_DEFAULT = 0


        /**
         * These values are written to the section column; changing one leaves existing rows
         * unreadable, because fromDbId throws on unknown keys.
         */
        const val DB_ID_SECTION_WIFI_LIST = "wifiList"
        const val DB_ID_SECTION_BLE_LIST = "ble_list"
        const val DB_ID_SECTION_WIFI_CHANNELS = "wifiChannels"
        const val DB_ID_SECTION_CELL_LIST = "cell_list"

    }

}
