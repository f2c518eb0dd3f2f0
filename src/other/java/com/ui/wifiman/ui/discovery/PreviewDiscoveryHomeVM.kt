/*
 * Provides a fixed-state implementation of the discovery home contract for previews. Each flow
 * starts from a constructor argument and stays at that value, because every action method does
 * nothing. Nothing in this class writes to the flows.
 */
package com.ui.wifiman.ui.discovery

import devices.Device
import home.ContentState
import home.DiscoveredDevices
import home.FilterState
import kotlinx.coroutines.flow.MutableStateFlow
import lists.ListState
import org.kodein.di.DI
import scan.ScanStatus

// Preview-only view model: it has no DI container and ignores all user actions.
class PreviewDiscoveryHomeVM(
  initialSearchResults: ListState<Device>,
  initialFilterState: FilterState,
  initialDiscoveredDevices: DiscoveredDevices,
  initialScanStatus: ScanStatus,
  initialContentState: ContentState,
) : DiscoveryHome.VM() {
  /**
   * Any code that resolves dependencies from this instance fails with IllegalStateException, so
   * preview paths must never read di.
   */
  override val di: DI
    get() = throw IllegalStateException()

  override fun showContent(content: ContentState) = Unit
  override fun openDevice(id: String) = Unit
  override fun selectDevice(id: String) = Unit
  override fun startScan() = Unit
  override fun stopScan() = Unit
  override fun refresh() = Unit
  override fun updateQuery(query: String) = Unit
  /**
   * These are MutableStateFlow, but the declared type exposes them only as StateFlow, so callers
   * cannot reset them through the contract.
   */
  override val searchResults = MutableStateFlow(initialSearchResults)
  override val filterState = MutableStateFlow(initialFilterState)
  override val discoveredDevices = MutableStateFlow(initialDiscoveredDevices)
  override val scanStatus = MutableStateFlow(initialScanStatus)
  override val contentState = MutableStateFlow(initialContentState)
}
