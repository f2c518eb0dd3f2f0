/*
 * Defines the view model contract for the discovery home screen. The UI observes five read-only
 * state flows and sends user actions through the abstract methods. Each implementation decides how
 * those actions affect the flows.
 */
package com.ui.wifiman.ui.discovery

import com.ui.arch.kodein.StatefulKodeinViewModel
import devices.Device
import home.ContentState
import home.DiscoveredDevices
import home.FilterState
import kotlinx.coroutines.flow.StateFlow
import lists.ListState
import scan.ScanStatus

class DiscoveryHome {
  abstract class VM : StatefulKodeinViewModel() {
    abstract val searchResults: StateFlow<ListState<Device>>
    abstract val filterState: StateFlow<FilterState>
    abstract val discoveredDevices: StateFlow<DiscoveredDevices>
    abstract val scanStatus: StateFlow<ScanStatus>
    abstract val contentState: StateFlow<ContentState>
    /**
     * Takes the same ContentState type that contentState exposes.
     */
    abstract fun showContent(content: ContentState)
    abstract fun openDevice(id: String)
    abstract fun selectDevice(id: String)
    abstract fun startScan()
    abstract fun stopScan()
    abstract fun refresh()
    abstract fun updateQuery(query: String)
  }
}
