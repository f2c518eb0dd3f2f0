package com.alvavia.usurvey.model.db.ui.discovery

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row table of the discovery dashboard options; the sort type is stored as a string id.
 */
@Entity(tableName = DiscoveryListUiStatePersistent.TABLE_NAME)
data class DiscoveryListUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_SORT_TYPE) val sortTypeId: String,
    @ColumnInfo(name = COLUMN_JALTATOR_GROUPED) val jaltatorGrouped: Boolean,
    @ColumnInfo(name = COLUMN_FAVORITES_ON_TOP) val favoritesOnTop: Boolean
) {

    companion object {
        const val TABLE_NAME = "discoveryListUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_SORT_TYPE = "sort_type"
        const val COLUMN_JALTATOR_GROUPED = "jaltatorGrouped"
        const val COLUMN_FAVORITES_ON_TOP = "favoritesOnTop"

        const val ID_DEFAULT = 0
    }
}
