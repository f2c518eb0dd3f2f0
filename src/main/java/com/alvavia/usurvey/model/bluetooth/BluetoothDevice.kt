/*
 * Holds one merged Bluetooth device record as an immutable data class. Because it is a data class,
 * two records are equal only when every field matches, lastSeenAt included, so a Set of them keeps
 * two updates for the same MAC as separate items.
 */
package com.alvavia.usurvey.model.bluetooth

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.le.BluetoothLeBeacon
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.vendor.Vendor

/**
 * A device that the classic or the LE scan (or both) found, merged under one MAC.
 */
data class BluetoothDevice(
    val mac: HwAddress,
    val bluetoothMac: HwAddress,
    val connected: Boolean,
    val status: Status,
    val signal: BluetoothSignalStrength,
    val name: String?,
    val type: DeviceType?,
    val vendor: Vendor?,
    val product: UbntProduct?,
    val advertisingIntervalMs: Long?,
    val supportedTypes: Set<BluetoothType>,
    val txPower: Int?,
    val beacons: List<BluetoothLeBeacon>,
    val connectable: Boolean,
    val lastSeenAt: Long
) {
    /**
     * The same three values as BleScanner.Result.Status.
     */
    enum class Status {
        BOOTING,
        NORMAL,
        FACTORY
    }
}
