/*
 * Declares a view model contract that exposes adoption state as a StateFlow and a callback
 * receiving a chosen AdoptionDevice.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WmwStatusPopupAdoption {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun adoptionState(): StateFlow<AdoptionState>

    abstract fun onDeviceSelected(device: AdoptionDevice)
  }
}
