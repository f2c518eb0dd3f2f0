/*
 * Pairs receiver availability with its state, which may be null.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

data class BleReceiverStatus(
    val available: Boolean,
    val bluetoothReceiverState: BleReceiverState?
)
