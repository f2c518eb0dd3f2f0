package com.alvavia.usurvey.model.db.ui.permission

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row table recording which scan permissions were already requested.
 */
@Entity(tableName = PermissionsUiStatePersistent.TABLE_NAME)
data class PermissionsUiStatePersistent(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_LOCATION_FOR_WIFI_SCAN_REQUESTED) val locationPermissionForWifiScanRequested: Boolean,
    @ColumnInfo(name = COLUMN_BLUETOOTH_FOR_BLE_SCAN_REQUESTED) val bluetoothPermissionForBLEScanRequested: Boolean
) {

    companion object {
        const val TABLE_NAME = "permissionsUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_LOCATION_FOR_WIFI_SCAN_REQUESTED = "locationForWifiScanRequested"
        const val COLUMN_BLUETOOTH_FOR_BLE_SCAN_REQUESTED = "bluetoothForBleScanRequested"

        const val ID_DEFAULT = 0
    }
}
