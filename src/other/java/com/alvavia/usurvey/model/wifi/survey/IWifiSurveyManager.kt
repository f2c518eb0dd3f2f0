/*
 * Defines how Wi-Fi networks and their access points are observed, with optional predicates and
 * comparators for filtering and ordering. The companion holds ready-made predicates for recency
 * and frequency band. Each getter builds a new lambda that reads the clock whenever it is called.
 */
package com.alvavia.usurvey.model.wifi.survey

import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Observable
import java.util.Comparator

interface IWifiSurveyManager {
    fun observeWirelessNetwork(
            networkID: Long,
            apFilters: List<(WifiSurveyResult) -> Boolean> = emptyList(),
            apComparator: Comparator<WifiSurveyResult>? = WifiSurveyResult.COMPARATOR
    ): Observable<DataResult<WifiNetwork>>

    fun observeWirelessNetworks(
            linkedFirst: Boolean = true,
            filters: List<(WifiNetwork) -> Boolean> = emptyList(),
            apFilters: List<(WifiSurveyResult) -> Boolean> = emptyList(),
            networkSortComparator: Comparator<WifiNetwork>? = WifiNetwork.CREATOR.COMPARATOR_SSID,
            apComparator: Comparator<WifiSurveyResult>? = WifiSurveyResult.COMPARATOR
    ): Observable<DataResult<List<WifiNetwork>>>

    companion object {
        val DEFAULT_SEEN_IN_SECS = 20

        val seenInFilter: ((WifiNetwork) -> Boolean)
            get() = { it.lastSeenInScanResult?.let { it > System.currentTimeMillis() - DEFAULT_SEEN_IN_SECS * 1000 } == true }

        val seenInAPFilter: ((WifiSurveyResult) -> Boolean)
            get() = { it.lastSeenInScanResult > System.currentTimeMillis() - DEFAULT_SEEN_IN_SECS * 1000 }

        val frequencyFilter2Ghz: ((WifiSurveyResult) -> Boolean)
            get() = { it.frequency >= 2000 && it.frequency < 3000 }

        val frequencyFilter5Ghz: ((WifiSurveyResult) -> Boolean)
            get() = { it.frequency >= 5000 && it.frequency < 6000 }

    }
}
