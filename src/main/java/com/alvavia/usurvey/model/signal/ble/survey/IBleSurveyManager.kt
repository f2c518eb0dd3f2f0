/*
 * Declares the Bluetooth LE survey contract: observing the receiver status, streaming filtered and
 * sorted lists of survey results, and following a single result by id.
 */
package com.alvavia.usurvey.model.signal.ble.survey

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner
import io.reactivex.Observable
import java.util.Comparator

interface IBleSurveyManager {
    companion object {
        val DEFAULT_SEEN_IN_SECS = 20
        /**
         * Keeps results seen within the last 20 seconds. For example, at now = 100000 ms,
         * lastSeenInScanResult must exceed 80000.
         */
        val seenInFilter: (BleSurveyResult) -> Boolean
            get() = { bleResult: BleSurveyResult ->
                bleResult.lastSeenInScanResult > System.currentTimeMillis() - DEFAULT_SEEN_IN_SECS * 1000
            }
    }

    fun observeBluetoothReceiverState(): Observable<BleScanner.Status>

    fun scanBluetoothLE(
        scanFilters: List<(BleSurveyResult) -> Boolean> = emptyList(),
        comparator: Comparator<BleSurveyResult> = BleSurveyResult.COMPARATOR
    ): Observable<DataResult<List<BleSurveyResult>>>

    fun observeBluetoothLESignal(signalID: Long): Observable<DataResult<BleSurveyResult>>
}
