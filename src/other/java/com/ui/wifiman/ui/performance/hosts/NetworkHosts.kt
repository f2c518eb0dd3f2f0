/*
 * Declares the abstract view-model contract for a hosts screen: implementations publish a host
 * list and scan results as state flows, and take refresh, clear, select, scan and probe actions.
 */
package com.ui.wifiman.ui.performance.hosts

import com.ui.arch.kodein.StatefulKodeinViewModel
import hs.HostItem
import hs.ScanResult
import kotlinx.coroutines.flow.StateFlow

interface NetworkHosts {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val hostsState: StateFlow<Hosts>

        abstract val scanResults: StateFlow<ScanResult>
        data class Hosts(
            val items: List<HostItem>,
        )

        abstract fun refresh()

        abstract fun clearHosts()

        abstract fun selectHost(host: String)

        abstract fun startScan()

        abstract fun probeHost(host: String, port: Int)
    }
}
