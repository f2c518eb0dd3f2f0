/*
 * Maps Android Bluetooth device data onto the app's own models: a device's major class becomes a
 * DeviceType, and Android's device-type code becomes the set of Bluetooth transports the device
 * supports. Both members are defaults on an interface, so an implementing class gains them by
 * mixing the interface in.
 */
package com.alvavia.usurvey.model.bluetooth.utils

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.model.device.DeviceType

interface AndroidBluetoothDeviceMixin {

    val BluetoothDevice.localDeviceType: DeviceType?
        get() = when (bluetoothClass?.majorDeviceClass) {
            BluetoothClass.Device.Major.AUDIO_VIDEO -> DeviceType.General.AudioVideo.Generic
            BluetoothClass.Device.Major.COMPUTER -> DeviceType.General.Computer.Laptop
            BluetoothClass.Device.Major.HEALTH -> DeviceType.General.Health.Generic
            BluetoothClass.Device.Major.IMAGING -> DeviceType.General.AudioVideo.TV
            BluetoothClass.Device.Major.MISC -> null
            BluetoothClass.Device.Major.NETWORKING -> DeviceType.General.Networking.Generic
            BluetoothClass.Device.Major.PERIPHERAL -> DeviceType.General.Computer.Peripheral
            BluetoothClass.Device.Major.PHONE -> DeviceType.General.Smart.Phone
            BluetoothClass.Device.Major.TOY -> DeviceType.General.Toy.Generic
            BluetoothClass.Device.Major.WEARABLE -> DeviceType.General.Smart.Wereable
            else -> null
        }

    fun supportedBluetoothTypes(androidId: Int): Set<BluetoothType> {
        // An unrecognised code, such as DEVICE_TYPE_UNKNOWN, leaves the set empty; a dual-mode
        // device yields both CLASSIC and BLE.
        return mutableSetOf<BluetoothType>().also { output ->
            when (androidId) {
                BluetoothDevice.DEVICE_TYPE_CLASSIC -> output += BluetoothType.CLASSIC
                BluetoothDevice.DEVICE_TYPE_LE -> output += BluetoothType.BLE
                BluetoothDevice.DEVICE_TYPE_DUAL -> {
                    output += BluetoothType.CLASSIC
                    output += BluetoothType.BLE
                }
            }
        }
    }
}
