/*
 * Maps each BluetoothType to a full and a short label resource; both when expressions lack an
 * else, so a new BluetoothType case fails compilation until it is mapped here.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth

import com.alvavia.usurvey.bluetooth.BluetoothType
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text

val BluetoothType.text: Text
    get() = when (this) {
        BluetoothType.BLE -> Text.Resource(R.string.bluetooth_type_low_energy)
        BluetoothType.CLASSIC -> Text.Resource(R.string.bluetooth_type_low_classic)
    }

/**
 * The short form is what the type badge displays.
 */
val BluetoothType.textShort: Text
    get() = when (this) {
        BluetoothType.BLE -> Text.Resource(R.string.bluetooth_type_low_energy_short)
        BluetoothType.CLASSIC -> Text.Resource(R.string.bluetooth_type_low_classic_short)
    }
