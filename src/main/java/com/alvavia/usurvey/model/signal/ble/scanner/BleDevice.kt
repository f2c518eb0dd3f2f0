/*
 * Models a scanned BLE device, identified only by hardware address, plus a category enum.
 */
package com.alvavia.usurvey.model.signal.ble.scanner

import com.alvavia.usurvey.mac.HwAddress

class BleDevice(
    val hwAddress: HwAddress,
    val name: String,
    val rssi: Int,
    val type: Type,
    val services: List<String>
) {

    /**
     * Name, RSSI, type and services are ignored, so two readings of one address are equal;
     * hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        return other is BleDevice && other.hwAddress == hwAddress
    }

    override fun hashCode(): Int {
        return hwAddress.hashCode()
    }

    enum class Type {
        AUDIO_VIDEO,
        COMPUTER,
        HEALTH,
        IMAGING,
        MISC,
        NETWORKING,
        PERIPHERAL,
        TOY,
        PHONE,
        WEARABLE,
        UNCATEGORIZED
    }
}
