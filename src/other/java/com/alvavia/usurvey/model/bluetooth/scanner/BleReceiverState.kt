/*
 * Receiver power states, including both transitions, plus a separate ERROR value.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

enum class BleReceiverState {

    STATE_ON,
    STATE_TURNING_OFF,
    STATE_OFF,
    STATE_TURNING_ON,

    ERROR
}
