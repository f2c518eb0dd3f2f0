/*
 * Declares how callers stream Wi-Fi survey data as Observables of DataResult: either the whole
 * list of networks, shaped by filters, sort comparators and a linked-first flag, or a single
 * network picked by its ID. The companion holds ready-made predicates that callers can pass in the
 * filter lists.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.datamodel.DataResult

import io.reactivex.Observable

import java.util.Comparator

interface WifiSurveyManager {

    companion object {
        /**
         * Keeps networks last seen within Globals.Wifi.resultIgnoreTimeoutMillis; the clock is
         * read on every call, so a network drops out as its sighting ages.
         */
        val seenInFilter: (WifiNetwork) -> Boolean = { wn -> wn.lastSeenTimestamp > System.currentTimeMillis() - Globals.Wifi.resultIgnoreTimeoutMillis }
        /**
         * Drops networks whose SSID is empty or whitespace only.
         */
        val hiddenNetworksFilter: (WifiNetwork) -> Boolean = { wn -> !wn.ssid.isBlank() }
        /**
         * Half-open MHz range: 2412 passes, 3000 fails; the 5 GHz filter likewise admits 5000
         * through 5999.
         */
        val frequencyFilter2Ghz: (WifiSurveyResult) -> Boolean = { r -> r.frequency >= 2000 && r.frequency < 3000 }
        val frequencyFilter5Ghz: (WifiSurveyResult) -> Boolean = { r -> r.frequency >= 5000 && r.frequency < 6000 }
    }

    fun observeWirelessNetworks(
            linkedFirst: Boolean = true,
            filters: List<(WifiNetwork) -> Boolean> = listOf(),
            apFilters: List<(WifiSurveyResult) -> Boolean> = listOf(),
            networkSortComparator: Comparator<WifiNetwork>? = WifiNetwork.COMPARATOR_SSID,
            apComparator: Comparator<WifiSurveyResult>? = WifiSurveyResult.COMPARATOR
    ): Observable<DataResult<List<WifiNetwork>>>


    fun observeWirelessNetwork(
            networkID: Long,
            apFilters: List<(WifiSurveyResult) -> Boolean> = listOf(),
            apComparator: Comparator<WifiSurveyResult>? = WifiSurveyResult.COMPARATOR
    ): Observable<DataResult<WifiNetwork>>
}
