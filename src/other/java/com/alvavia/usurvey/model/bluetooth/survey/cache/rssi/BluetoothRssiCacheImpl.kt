/*
 * Bridges survey results and the RSSI cache: scan batches are turned into update requests and
 * written in, and result lists are enriched with the cached history and best values.
 */
package com.alvavia.usurvey.model.bluetooth.survey.cache.rssi

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.cache.rssi.RssiCacheUpdateRequest
import io.reactivex.Completable
import io.reactivex.Single

class BluetoothRssiCacheImpl() : BluetoothRssiCache() {

    /**
     * Each result becomes one request carrying its current rssi and best values. The cache write
     * happens only when the returned Completable is subscribed.
     */
    override fun updateWithScanResults(results: List<BleSurveyResult>): Completable {
        return Single.create<List<RssiCacheUpdateRequest>> { e ->
            val updateRequests = results.map {
                RssiCacheUpdateRequest(it.id, it.rssi, it.bestRssi, it.bestSignalLevelPercentage)
            }

            e.onSuccess(updateRequests)
        }.flatMapCompletable(this::updateRssiCache)
    }

    override fun getUpdatedResultsWithRssiHistory(results: List<BleSurveyResult>): Single<List<BleSurveyResult>> {
        // Reads the current map once, since the BehaviorSubject always holds a value. For example,
        // a result with bestRssi -70 and a cached value of -65 gets -65.
        return observeRssiCache()
                .firstOrError()
                .flatMap {
                    Single.just(results.map { result ->
                        // If a result is not present in the cache, keep it as is.
                        it[result.id]?.let { rssiInfo ->
                            result.copy(
                                    bestRssi = Math.max(result.bestRssi, rssiInfo.bestRssi),
                                    bestSignalLevelPercentage = Math.max(result.bestSignalLevelPercentage, rssiInfo.bestSignalLevelPercentage),
                                    rssiHistory = rssiInfo.rssiHistory
                            )
                        } ?: result
                    })
                }
    }
}
