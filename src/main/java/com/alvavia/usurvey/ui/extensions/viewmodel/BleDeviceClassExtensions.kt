/*
 * Maps each BLE device type to the drawable shown for it. Types without their own icon fall back
 * to the generic Bluetooth drawable, which comes from the app module's resources rather than the
 * ui module's.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import androidx.annotation.DrawableRes
import com.alvavia.usurvey.model.signal.ble.scanner.BleDevice
import com.alvavia.usurvey.ui.R

@get:DrawableRes
val BleDevice.Type.iconResId: Int
    get() = when (this) {
        BleDevice.Type.PHONE -> R.drawable.ic_apple_iphone_48
        BleDevice.Type.COMPUTER -> R.drawable.ic_laptop_mac_24
        BleDevice.Type.WEARABLE -> R.drawable.ic_watch_24
        BleDevice.Type.HEALTH -> R.drawable.ic_healing_24
        BleDevice.Type.NETWORKING -> R.drawable.ic_device_hub_24
        BleDevice.Type.TOY -> R.drawable.ic_toys_24
        else -> com.alvavia.usurvey.R.drawable.ic_bluetooth_24
    }
