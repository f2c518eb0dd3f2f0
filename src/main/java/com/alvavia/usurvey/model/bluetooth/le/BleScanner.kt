/*
 * Declares the LE scan: a stream of the full set of found devices and the errors that can stop a
 * scan. Each Result carries advertised data, decoded beacons and service UUIDs.
 */
package com.alvavia.usurvey.model.bluetooth.le

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Flowable
import java.util.UUID

/**
 * Bluetooth LE scan: advertising devices plus the ones connected over GATT.
 */
interface BleScanner {

    /**
     * Each emission is the whole current set; mode chooses between NORMAL and PERFORMANCE
     * scanning.
     */
    fun scan(mode: BluetoothScanType): Flowable<Set<Result>>

    /**
     * Adds LE-only fields to those of the classic Result: connectability, TX power, advertising
     * interval, beacons and service UUIDs.
     */
    data class Result(
        val mac: HwAddress,
        val identityMac: HwAddress,
        val status: Status,
        val isCurrentDevice: Boolean,
        val isConnectable: Boolean,
        val strength: BluetoothSignalStrength,
        val name: String?,
        val deviceType: DeviceType?,
        val vendor: Vendor?,
        val product: UbntProduct?,
        val advertiseIntervalMs: Long?,
        val supportedBluetooth: Set<BluetoothType>,
        val txPower: Int?,
        val beacons: List<BluetoothLeBeacon>,
        val services: Set<UUID>,
        val lastSeenAt: Long
    ) {
        // The same three values as BluetoothDevice.Status.
        enum class Status {
            BOOTING,
            NORMAL,
            FACTORY
        }
    }

    /**
     * The first four name ways that starting a scan can fail, the fifth means there is no adapter,
     * and Unknown covers anything else.
     */
    sealed class Error(message: String) : Exception(message) {
        class InternalError : Error("Fails to start scan due an internal error")
        class ApplicationRegistrationFailed : Error("Fails to start scan as app cannot be registered.")
        class FeatureUnsupported : Error("Fails to start power optimized scan as this feature is not supported.")
        class MultipleScanningAtOnceNotSupported : Error("Fails to start scan as BLE scan with the same settings is already started by the app.")
        class BluetoothNotAvailableOnDevice : Error("BLE discovery is not available on device")
        class Unknown : Error("Unknown BLE Scanner error")
    }
}
