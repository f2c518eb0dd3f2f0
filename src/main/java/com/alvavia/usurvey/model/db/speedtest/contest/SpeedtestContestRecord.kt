/*
 * Room entity for one result's contest flags; the three booleans are independent columns and
 * serverId may be null.
 */
package com.alvavia.usurvey.model.db.speedtest.contest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The contest state of one saved speed test result; id is the result's id.
 */
@Entity(tableName = SpeedtestContestRecord.TABLE_NAME)
data class SpeedtestContestRecord(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Long,
    @ColumnInfo(name = COLUMN_SERVER_ID) val serverId: String?,
    @ColumnInfo(name = COLUMN_QUALIFIED) val qualified: Boolean,
    @ColumnInfo(name = COLUMN_SUBMITTED) val submitted: Boolean,
    @ColumnInfo(name = COLUMN_NOTIFIED) val notified: Boolean
) {
    /**
     * Shared by the annotations and SpeedtestContestDB, whose observe and delete queries filter on
     * COLUMN_ID.
     */
    companion object {
        /**
         * Renaming this moves the table for both the entity and the DAO queries.
         */
        const val TABLE_NAME = "speedtestContest"
        const val COLUMN_ID = "id"
        const val COLUMN_SERVER_ID = "serverId"
        const val COLUMN_QUALIFIED = "qualified"
        const val COLUMN_SUBMITTED = "submitted"
        const val COLUMN_NOTIFIED = "notified"
    }
}
