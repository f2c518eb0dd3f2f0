/*
 * Defines the Bluetooth display preferences view model contract. The UI reads the available
 * Bluetooth type options and an enabled flag as state flows, and reports choices through
 * selectType and setEnabled.
 */
package com.ui.wifiman.ui.discovery.prefs.bluetooth

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

class DiscoveryHomeDisplayPrefsBluetooth {
  abstract class VM : StatefulKodeinViewModel() {
    abstract val typeOptions: StateFlow<ImmutableList<BluetoothType>>
    abstract val enabledState: StateFlow<Boolean>

    abstract fun selectType(type: BluetoothType)
    abstract fun setEnabled(on: Boolean)
  }
}
