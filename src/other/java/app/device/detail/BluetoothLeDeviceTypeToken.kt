/*
 * A Kodein TypeReference subclass that carries BluetoothLeDevice as a type token.
 */
package app.device.detail

import com.ui.wifiman.model.bluetooth.le.BluetoothLeDevice
import org.kodein.type.TypeReference

class BluetoothLeDeviceTypeToken : TypeReference<BluetoothLeDevice>()
