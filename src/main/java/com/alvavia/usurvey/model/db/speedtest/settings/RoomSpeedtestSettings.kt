/*
 * Room entity for speedtest settings, keyed by an integer id so that saves through the mapping
 * mixin always overwrite the same single row.
 */
package com.alvavia.usurvey.model.db.speedtest.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RoomSpeedtestSettings.TABLE_NAME)
data class RoomSpeedtestSettings(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_UISP_REPORT_ENABLED) val uispReportingEnabled: Boolean
) {

    companion object {
        const val TABLE_NAME = "speedtestSettings"
        const val COLUMN_ID = "id"
        const val COLUMN_UISP_REPORT_ENABLED = "uispReportEnabled"

        /**
         * Id the mapping mixin gives every converted row, which keeps this table to one row.
         */
        const val ID_DEFAULT = 0
    }
}
