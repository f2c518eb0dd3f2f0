/*
 * Room entity for the channels UI state: one row holding the chart type as a string id.
 */
package com.alvavia.usurvey.model.db.ui.channels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ChannelsUiStatePersistent.TABLE_NAME)
data class ChannelsUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_CHART_TYPE) val chartTypeId: String
) {

    companion object {
        const val TABLE_NAME = "channelsUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_CHART_TYPE = "chartType"

        /**
         * Id every mapped row receives, so the table keeps a single row.
         */
        const val ID_DEFAULT = 0
    }
}
