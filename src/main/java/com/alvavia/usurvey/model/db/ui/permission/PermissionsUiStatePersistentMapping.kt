package com.alvavia.usurvey.model.db.ui.permission

import com.alvavia.usurvey.model.ui.state.PermissionsState

fun PermissionsState.toPersistent() =
    PermissionsUiStatePersistent(
        id = PermissionsUiStatePersistent.ID_DEFAULT,
        locationPermissionForWifiScanRequested = locationPermissionForWifiScanRequested,
        bluetoothPermissionForBLEScanRequested = bluetoothPermissionForBLEScanRequested
    )

fun PermissionsUiStatePersistent.toUiState() =
    PermissionsState(
        locationPermissionForWifiScanRequested = locationPermissionForWifiScanRequested,
        bluetoothPermissionForBLEScanRequested = bluetoothPermissionForBLEScanRequested
    )
