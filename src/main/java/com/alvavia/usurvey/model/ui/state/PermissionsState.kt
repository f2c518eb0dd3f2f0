/*
 * Flags recording whether location and Bluetooth scan permissions were requested.
 */
package com.alvavia.usurvey.model.ui.state

data class PermissionsState(
    val locationPermissionForWifiScanRequested: Boolean,
    val bluetoothPermissionForBLEScanRequested: Boolean,
)
