/*
 * Kodein type token that captures BluetoothList.VM through a TypeReference subclass.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList
import org.kodein.type.TypeReference

class BluetoothListVmRef : TypeReference<BluetoothList.VM>()
