package com.alvavia.usurvey.model.bluetooth

import io.reactivex.Flowable

/**
 * The device's Bluetooth adapter: whether it exists and which state it is in.
 */
interface BluetoothReceiver {

    val status: Flowable<Status>

    sealed class Status {
        object Unavailable : Status()
        data class Available(val state: State) : Status()
    }

    enum class State {
        STATE_ON,
        STATE_TURNING_OFF,
        STATE_OFF,
        STATE_TURNING_ON
    }
}
