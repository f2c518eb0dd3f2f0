package com.alvavia.usurvey.model.bluetooth.le

import android.bluetooth.le.ScanResult

/**
 * Microsoft's Bluetooth advertising beacon (Connected Devices Platform): manufacturer data under
 * company id 0x0006, scenario type 1, the device type in the low 5 bits of the next byte.
 */
object MicrosoftBle {

    private const val COMPANY_ID = 0x0006
    private const val SCENARIO_TYPE_BLUETOOTH = 0x01

    enum class DeviceType(val id: Int) {
        XBOX_ONE(1),
        APPLE_IPHONE(6),
        APPLE_IPAD(7),
        ANDROID(8),
        WINDOWS_10_DESKTOP(9),
        WINDOWS_10_PHONE(11),
        LINUS_DEVICE(12),
        WINDOWS_IOT(13),
        SURFACE_HUB(14)
    }

    data class Beacon(val deviceType: DeviceType?) : BluetoothLeBeacon

    class BeaconParser : BluetoothLeBeacon.Parser<Beacon> {
        override fun parse(scanResult: ScanResult): Beacon? {
            val data = scanResult.scanRecord?.getManufacturerSpecificData(COMPANY_ID) ?: return null
            if (data.size < 2 || data[0].toInt() != SCENARIO_TYPE_BLUETOOTH) return null
            val typeId = data[1].toInt() and 0x1F
            return Beacon(DeviceType.values().firstOrNull { it.id == typeId })
        }
    }
}
