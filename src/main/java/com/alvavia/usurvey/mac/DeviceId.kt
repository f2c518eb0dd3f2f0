package com.alvavia.usurvey.mac

/**
 * Identifies a device record by its hardware address (the deviceInfo table's key).
 */
class DeviceId(val hwAddress: HwAddress) {

    fun format(separator: String): String = hwAddress.format(separator)

    fun asDeviceId(): DeviceId = this

    override fun equals(other: Any?): Boolean = other is DeviceId && other.hwAddress == hwAddress

    override fun hashCode(): Int = hwAddress.hashCode()

    override fun toString(): String = format(":")

    companion object {
        fun asDeviceId(hwAddress: HwAddress): DeviceId = DeviceId(hwAddress)
    }
}
