/*
 * Defines a BLE scanner contract: scan emits lists of found devices, a second stream reports
 * adapter availability and power state, and failures use the sealed Error types.
 */
package com.alvavia.usurvey.model.signal.ble.scanner

import io.reactivex.Observable

interface BleScanner {

    /**
     * State is nullable, so a status can report availability without a known power state.
     */
    data class Status(
            val available: Boolean,
            val state: State?
    )

    enum class State {
        STATE_ON,
        STATE_TURNING_OFF,
        STATE_OFF,
        STATE_TURNING_ON,
        ERROR,
    }

    fun scan(): Observable<List<BleDevice>>

    fun observeBluetoothReceiverStatus(): Observable<Status>

    /**
     * Because Error is sealed, a when over it can cover every subtype without an else branch.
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
