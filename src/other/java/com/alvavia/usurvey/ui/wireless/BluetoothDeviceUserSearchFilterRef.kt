/*
 * Kodein type token that keeps UserSearchFilter's BluetoothDevice argument, which a plain class
 * literal would erase.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.type.TypeReference

class BluetoothDeviceUserSearchFilterRef : TypeReference<UserSearchFilter<BluetoothDevice>>()
