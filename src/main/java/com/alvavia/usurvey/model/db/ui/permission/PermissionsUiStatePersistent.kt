/*
 * Stores which permission requests were already made as one Room row under ID_DEFAULT and converts
 * between that row and PermissionsState; the replacing insert overwrites the row, and observe
 * emits an empty list until the first save.
 */
package com.alvavia.usurvey.model.db.ui.permission

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update
import com.alvavia.usurvey.model.ui.state.PermissionsState
import io.reactivex.Flowable

/**
 * Single-row table keyed by ID_DEFAULT: which permissions the app has already asked for.
 */
@Entity(tableName = PermissionsUiStatePersistent.TABLE_NAME)
data class PermissionsUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_LOCATION_REQUESTED) val locationPermissionForWifiScanRequested: Boolean,
    @ColumnInfo(name = COLUMN_BLUETOOTH_REQUESTED) val bluetoothPermissionForBLEScanRequested: Boolean
) {
    companion object {
        const val TABLE_NAME = "permissionsUiState"
        const val COLUMN_ID = "id"
        const val COLUMN_LOCATION_REQUESTED = "locationForWifiScanRequested"
        const val COLUMN_BLUETOOTH_REQUESTED = "bluetoothForBleScanRequested"
        /**
         * Every row toPersistent builds uses this id, so the table holds one row.
         */
        const val ID_DEFAULT = 0
    }
}

@Dao
interface PermissionsUiStatePersistentDB {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(state: PermissionsUiStatePersistent): Long

    @Update
    fun update(state: PermissionsUiStatePersistent): Int

    @Query("SELECT * FROM ${PermissionsUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<PermissionsUiStatePersistent>>
}

/**
 * Arguments go by position: id, then the location flag, then the Bluetooth flag, matching the
 * entity's constructor order.
 */
fun PermissionsState.toPersistent() = PermissionsUiStatePersistent(
    PermissionsUiStatePersistent.ID_DEFAULT,
    locationPermissionForWifiScanRequested,
    bluetoothPermissionForBLEScanRequested
)

/**
 * Also positional, so PermissionsState's parameters must stay in the order location, Bluetooth;
 * the id is dropped.
 */
fun PermissionsUiStatePersistent.toUiState() = PermissionsState(
    locationPermissionForWifiScanRequested,
    bluetoothPermissionForBLEScanRequested
)
