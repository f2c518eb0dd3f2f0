package com.alvavia.usurvey.model.bluetooth.le

import android.bluetooth.le.ScanResult

/**
 * Data that a device advertises in a known beacon format.
 */
interface BluetoothLeBeacon {

    interface Parser<T : BluetoothLeBeacon> {
        fun parse(scanResult: ScanResult): T?
    }

    interface Operator {
        fun parseBeaconData(scanResult: ScanResult): List<BluetoothLeBeacon>
    }
}
