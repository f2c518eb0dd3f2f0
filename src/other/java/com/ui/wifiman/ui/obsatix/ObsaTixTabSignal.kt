/*
 * Declares the signal tab view model contract. Five state flows expose the signal info, a nullable
 * filter, the scan results wrapped in ListState, the status and a scanning flag. The calls send
 * search text, a network choice, scan starts and filter changes back to the view model.
 */
package com.ui.wifiman.ui.obsatix

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import signalmap.ScanResult
import signalmap.SignalFilter
import signalmap.SignalInfo
import signalmap.SignalStatus
import state.ListState

object ObsaTixTabSignal {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val signals: StateFlow<SignalInfo>
        abstract val filter: StateFlow<SignalFilter?>
        abstract val scanResults: StateFlow<ListState<ScanResult>>
        abstract val status: StateFlow<SignalStatus>
        abstract val scanning: StateFlow<Boolean>

        abstract fun setSearchQuery(query: String)

        abstract fun onNetworkSelected(network: String)

        abstract fun startScan()

        abstract fun onFilterChanged(value: SignalFilterOption)
    }
}
