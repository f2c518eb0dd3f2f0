package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.logic.ui.state.WifiListState
import com.alvavia.usurvey.logic.wireless.scan.ScanNetwork
import io.reactivex.functions.Function

class NetworkFilterSorter(private val wifiListState: WifiListState) : Function<Set<ScanNetwork>, List<ScanNetwork>> {

    override fun apply(networks: Set<ScanNetwork>): List<ScanNetwork> {
        // Kept out of sorting and placed first in the result.
        var protectedNetwork: ScanNetwork? = null
        val filtered: MutableList<ScanNetwork> = networks
            .filterTo(mutableListOf()) { network ->
                when {
                    // When showing all, a protected network is held out of sorting. A later match
                    // replaces an earlier one.
                    wifiListState.isShowAll && network.info.isProtected -> {
                        protectedNetwork = network
                        false
                    }
                    // Only a null SSID counts as hidden here. A blank SSID stays in the list.
                    !wifiListState.isShowHidden && (network.info.ssid == null) -> {
                        false
                    }
                    else -> true
                }
            }

        val comparator = when (wifiListState.sortBy()) {
            WifiListState.SortOrder.SSID -> ScanNetwork.byName()
            WifiListState.SortOrder.SignalLevel -> ScanNetwork.bySignal()
            WifiListState.SortOrder.Security -> ScanNetwork.bySecurity()
        }
        filtered.sortWith(comparator)

        // It is added after sorting, so it heads the list under every sort order.
        protectedNetwork?.let { filtered.add(0, it) }

        return filtered
    }

}
