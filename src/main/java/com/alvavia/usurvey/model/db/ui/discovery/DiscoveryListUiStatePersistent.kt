/*
 * Stores the discovery list options in Room and converts them both ways: toPersistent saves the
 * sort type by enum name under the fixed ID_DEFAULT, so the replacing insert overwrites the one
 * row, and toUiState maps the stored name back to a SortType. observe emits an empty list before
 * the first save.
 */
package com.alvavia.usurvey.model.db.ui.discovery

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update
import com.alvavia.usurvey.model.ui.state.DiscoveryDashboardState
import com.alvavia.usurvey.model.ui.state.UIStateDefaults
import io.reactivex.Flowable

/**
 * Single-row table keyed by ID_DEFAULT holding the discovery list's sort and grouping.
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
        /**
         * The only id the conversion writes, which keeps the table to a single row.
         */
        const val ID_DEFAULT = 0
    }
}

@Dao
interface DiscoveryListUiStatePersistentDB {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(state: DiscoveryListUiStatePersistent): Long

    /**
     * Returns 0 and changes nothing while the row has not been inserted yet.
     */
    @Update
    fun update(state: DiscoveryListUiStatePersistent): Int

    @Query("SELECT * FROM ${DiscoveryListUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<DiscoveryListUiStatePersistent>>
}

/**
 * Saves sortType.name, so renaming a SortType constant later turns older rows into the default
 * sort when they are read.
 */
fun DiscoveryDashboardState.toPersistent() = DiscoveryListUiStatePersistent(
    id = DiscoveryListUiStatePersistent.ID_DEFAULT,
    sortTypeId = sortType.name,
    jaltatorGrouped = jaltatorGrouped,
    favoritesOnTop = favoritesOnTop
)

// Unknown stored ids fall back to the default sort type
fun DiscoveryListUiStatePersistent.toUiState() = DiscoveryDashboardState(
    sortType = DiscoveryDashboardState.SortType.values().find { it.name == sortTypeId }
        ?: UIStateDefaults.UI_STATE_DISCOVERY_LIST_PERSISTENT_DEFAULT.sortType,
    jaltatorGrouped = jaltatorGrouped,
    favoritesOnTop = favoritesOnTop
)
