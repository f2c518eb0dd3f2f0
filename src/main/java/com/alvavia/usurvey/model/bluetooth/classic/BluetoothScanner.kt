/*
 * Declares classic Bluetooth discovery: a stream of the full set of devices currently found, each
 * as a Result, and the errors that end that stream.
 */
package com.alvavia.usurvey.model.bluetooth.classic

import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Flowable

/**
 * Classic (BR/EDR) Bluetooth discovery.
 */
interface BluetoothScanner {

    /**
     * Each emission replaces the previous set rather than adding to it.
     */
    fun scan(mode: BluetoothScanType): Flowable<Set<Result>>

    /**
     * lastSeenAt is the wall-clock millisecond of the last broadcast about the device; connected
     * follows ACL link events.
     */
    data class Result(
        val mac: HwAddress,
        val connected: Boolean,
        val signalStrength: BluetoothSignalStrength,
        val name: String?,
        val type: DeviceType?,
        val vendor: Vendor?,
        val supportedTypes: Set<BluetoothType>,
        val lastSeenAt: Long
    )

    /**
     * BluetoothScannerImpl raises BluetoothNotAvailableOnDevice when there is no adapter and
     * DiscoveryNotStarted when startDiscovery returns false.
     */
    sealed class Error(message: String) : Exception(message) {
        class BluetoothNotAvailableOnDevice : Error("Bluetooth discovery is not available on device")
        class DiscoveryNotStarted : Error("Bluetooth discovery could not be started")
    }
}
