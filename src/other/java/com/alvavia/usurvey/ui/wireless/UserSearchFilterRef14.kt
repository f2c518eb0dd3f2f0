package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.ui.common.UserSearchFilter

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class UserSearchFilterRef14 : TypeReference<UserSearchFilter<BluetoothDevice>>()
