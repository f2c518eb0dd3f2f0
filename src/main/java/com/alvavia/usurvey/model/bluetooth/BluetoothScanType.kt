package com.alvavia.usurvey.model.bluetooth

/**
 * How hard the scanners work: NORMAL saves power, PERFORMANCE reports devices sooner.
 */
enum class BluetoothScanType {
    NORMAL,
    PERFORMANCE
}
