/*
 * Abstract view model for the A2A speed test popup: one popup state flow plus back, confirm and
 * device-selection handlers.
 */
package com.ui.wifiman.ui.speed.a2a

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class `A2ASpeedtestPopup$VM` :
    StatefulKodeinViewModel() {

    abstract val state: StateFlow<A2ASpeedtestPopupState>

    abstract fun onBack()

    abstract fun onConfirm()

    abstract fun onDeviceSelected(device: A2ADevice)
}
