package com.alvavia.usurvey.model.bluetooth

import io.reactivex.Flowable

/**
 * The Bluetooth devices around, from the classic and the LE scan together.
 */
interface BluetoothSurveyManager {

    fun scan(mode: BluetoothScanType): Flowable<Set<BluetoothDevice>>

    sealed class Error(message: String) : Exception(message) {
        class BluetoothNotAvailableOnDevice : Error("Bluetooth is not available on device")
    }
}
