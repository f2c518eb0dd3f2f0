/*
 * Names the two Bluetooth kinds, classic and BLE, as enum constants.
 */
package com.alvavia.usurvey.bluetooth

enum class BluetoothType {
  CLASSIC,
  BLE;
}
