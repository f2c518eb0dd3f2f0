/*
 * Room entity whose id defaults to 0, which autoGenerate treats as unset and replaces with a new
 * id on insert; that id keys the result's environment and contest rows.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The row that identifies one stored speed test; its environment and measurements point at its id.
 */
@Entity(tableName = SpeedtestIdentification.TABLE_NAME)
data class SpeedtestIdentification(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long = 0,
    @ColumnInfo(name = COLUMN_CLOUD_ID)
    val cloudId: String?,
    @ColumnInfo(name = COLUMN_UNIFI_CONTROLLER_ID)
    val unifiControllerId: String?,
    @ColumnInfo(name = COLUMN_TIMESTAMP)
    val time: Long
) {
    companion object {
        const val TABLE_NAME = "speedTestId"

        const val COLUMN_ID = "id"
        const val COLUMN_CLOUD_ID = "cloudId"
        const val COLUMN_UNIFI_CONTROLLER_ID = "unifiControllerId"
        /**
         * The property is named time, but its column is timestamp.
         */
        const val COLUMN_TIMESTAMP = "timestamp"
    }
}
