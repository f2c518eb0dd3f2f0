/*
 * Kodein type token that captures the nested BluetoothSignalDetail.VM type for container lookups.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.bluetooth.detail.BluetoothSignalDetail
import org.kodein.type.TypeReference

class BluetoothSignalDetailVmRef : TypeReference<BluetoothSignalDetail.VM>()
