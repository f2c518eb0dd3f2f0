package com.alvavia.usurvey.model.bluetooth.le

import java.util.UUID

object BluetoothLe {

    /**
     * The 16- or 32-bit id of a UUID on the Bluetooth base UUID (its top 32 bits).
     */
    fun asBleCharacteristicsID(uuid: UUID): Long = uuid.mostSignificantBits ushr 32
}
