/*
 * Links BLE scan results to the shared RSSI cache. Each scan goes in as update requests that carry
 * the current and best signal strength. RssiCache then appends each reading to a bounded history
 * and marks any cached id absent from the scan as Unavailable. Reading back takes one snapshot of
 * the cache and returns the same results, in the same order, with stored history and best RSSI
 * added.
 */
package com.alvavia.usurvey.model.signal.ble.survey.cache.rssi

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheUpdateRequest
import com.alvavia.usurvey.wifi.WifiSignalStrength

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.math.max

class BluetoothRssiCacheImpl : BluetoothRssiCache() {

    override fun updateWithScanResults(results: List<BleSurveyResult>): Completable {
        // Nothing runs until subscription, and the whole list becomes one batch, so an id missing
        // from it is marked lost.
        return Single.create<List<RssiCacheUpdateRequest>> { emitter ->
            val rssiCacheUpdateRequests = ArrayList<RssiCacheUpdateRequest>()
            results.forEach { result ->
                // Remember the best RSSI reported by Bluetooth.
                rssiCacheUpdateRequests.add(
                        RssiCacheUpdateRequest(
                                id = result.id,
                                rssi = result.signalStrength,
                                bestRssi = result.bestRssi
                        )
                )
            }
            emitter.onSuccess(rssiCacheUpdateRequests)
        }.flatMapCompletable { updateRssiCache(it) }
    }

    override fun getUpdatedResultsWithRssiHistory(results: List<BleSurveyResult>): Single<List<BleSurveyResult>> {
        // firstOrError yields the current snapshot at once, since the subject is created with a
        // default value.
        return observeRssiCache()
                .firstOrError()
                .flatMap { rssiInfoMap ->
                    val updatedResults = ArrayList<BleSurveyResult>(results.size)
                    for (result in results) {
                        var rssiHistory = result
                        val rssiInfo = rssiInfoMap[result.id]
                        if (rssiInfo != null) {
                            // The best RSSI is the stronger of both: a result at -70 with -60
                            // cached gives -60. Results without a cache entry pass through
                            // unchanged.
                            rssiHistory = rssiHistory.copy(
                                    bestRssi = WifiSignalStrength.fromDbm(max(result.bestRssi.dbm, rssiInfo.bestRssi.dbm)),
                                    rssiHystory = rssiInfo.rssiHistory
                            )
                        }
                        updatedResults.add(rssiHistory)
                    }
                    Single.just<List<BleSurveyResult>>(updatedResults)
                }
    }

}
