/*
 * Turns a set of scanned networks into the ordered list for the screen, using one WifiListState
 * fixed at construction. apply filters in a single pass, then sorts what is left with the
 * comparator for the chosen sort type. When linked-on-top is on, the linked network skips sorting
 * and is put back at index 0.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.ui.state.WifiListState
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import io.reactivex.functions.Function

class NetworkFilterSorter(private val wifiListState: WifiListState) : Function<Set<WifiNetwork>, List<WifiNetwork>> {

    override fun apply(networks: Set<WifiNetwork>): List<WifiNetwork> {
        // Kept out of sorting and placed first in the result.
        var protectedNetwork: WifiNetwork? = null
        val filtered: MutableList<WifiNetwork> = networks
            .filterTo(mutableListOf()) { network ->
                when {
                    // With linked-on-top, the linked network is held out of sorting. A later match
                    // replaces an earlier one.
                    wifiListState.wifiShowLinkedOnTop && network.mainSignal.linked -> {
                        protectedNetwork = network
                        false
                    }
                    // A linked network is taken out before this check, so with linked-on-top it is
                    // kept even when its SSID is null.
                    !wifiListState.showHiddenNetworks && (network.mainSignal.ssid == null) -> {
                        false
                    }
                    else -> true
                }
            }

        val comparator = when (wifiListState.sortType) {
            WifiListState.SortType.SSID -> WifiNetwork.COMPARATOR_SSID
            WifiListState.SortType.SignalLevel -> WifiNetwork.COMPARATOR_SIGNAL
            WifiListState.SortType.Security -> WifiNetwork.COMPARATOR_SECURITY
        }
        filtered.sortWith(comparator)

        protectedNetwork?.let { filtered.add(0, it) }

        return filtered
    }

}
