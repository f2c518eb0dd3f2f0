/*
 * Subclassing keeps the full UserSearchFilter<BluetoothDevice> argument, so this token stays
 * distinct from the WifiNetwork filter.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.type.TypeReference

internal class BluetoothDeviceFilterTypeRef : TypeReference<UserSearchFilter<BluetoothDevice>>()
