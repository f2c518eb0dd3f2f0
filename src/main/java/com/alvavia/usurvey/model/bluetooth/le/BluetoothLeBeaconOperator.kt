/*
 * Runs each parser on a scan result, in the order given, and keeps every beacon one of them
 * recognizes, so one result can yield several.
 */
package com.alvavia.usurvey.model.bluetooth.le

import android.bluetooth.le.ScanResult

class BluetoothLeBeaconOperator(
    private vararg val parsers: BluetoothLeBeacon.Parser<*>
) : BluetoothLeBeacon.Operator {

    override fun parseBeaconData(scanResult: ScanResult): List<BluetoothLeBeacon> =
        parsers.mapNotNull { it.parse(scanResult) }
}
