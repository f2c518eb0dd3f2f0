package com.alvavia.usurvey.model.bluetooth.le

import com.alvavia.usurvey.mac.HwAddress
import io.reactivex.Single
import java.util.UUID

/**
 * Reads the common characteristics of a Bluetooth LE device over GATT: the strings of its Device
 * Information service.
 */
interface BleCommonCharacteristicsReader {

    /**
     * Connects to the device, reads each [Characteristic] it offers and lets it go; the map holds
     * the ones that were read, empty when none could be.
     */
    fun read(mac: HwAddress): Single<Map<Characteristic, String>>

    /** The Device Information service's string characteristics, by their 16-bit ids. */
    enum class Characteristic(id: Int) {
        MANUFACTURER_NAME(0x2A29),
        MODEL_NUMBER(0x2A24),
        SERIAL_NUMBER(0x2A25),
        HARDWARE_REVISION(0x2A27),
        FIRMWARE_REVISION(0x2A26),
        SOFTWARE_REVISION(0x2A28);

        /** The id on the Bluetooth base UUID. */
        val uuid: UUID = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id))
    }
}
