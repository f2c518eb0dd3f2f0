/*
 * Matches a Bluetooth device when the filter text appears, ignoring case, in its name,
 * colon-separated MAC or vendor name.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.ui.common.UserSearchFilter

/**
 * A missing name or vendor counts as no match, and the MAC is still checked.
 */
class BluetoothDeviceSearchFilter : UserSearchFilter<BluetoothDevice>({ item, filter ->
    item.name?.contains(filter, ignoreCase = true) ?: false ||
            item.mac.format(":").contains(filter, ignoreCase = true) ||
            item.vendor?.name?.contains(filter, ignoreCase = true) ?: false
})
