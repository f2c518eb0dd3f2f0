/*
 * Names two signal kinds, Wi-Fi and Bluetooth, as enum values.
 */
package com.alvavia.usurvey.ui.detail

enum class SignalDetailMode {
    WIFI, BLUETOOTH
}
