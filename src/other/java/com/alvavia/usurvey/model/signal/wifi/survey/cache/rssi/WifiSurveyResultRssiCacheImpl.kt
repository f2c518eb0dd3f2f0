/*
 * Does the same work as the network RSSI cache, but for single scan results keyed by result id. A
 * write builds one update request per result from its current and best signal. A read merges one
 * cache snapshot into copies of the results.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheUpdateRequest
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult

import io.reactivex.Completable
import io.reactivex.Single

internal class WifiSurveyResultRssiCacheImpl : WifiSurveyResultRssiCache() {

    override fun getUpdatedResultsWithRssiHistory(results: List<WifiSurveyResult>): Single<List<WifiSurveyResult>> {
        return observeRssiCache()
                .firstOrError()
                .flatMap { rssiInfoMap ->
                    val networksWithHistory = results.map { result ->
                        val resultRssiInfo = rssiInfoMap[result.id]
                        if (resultRssiInfo != null) {
                            // The best signal becomes the larger dBm value, so a stored -75
                            // against a cached -68 yields -68; the cached history overwrites the
                            // result's own.
                            result.copy(
                                    bestSignal = SignalStrength.fromDbm(Math.max(result.bestSignal.dbm, resultRssiInfo.bestRssi.dbm)),
                                    rssiHystory = resultRssiInfo.rssiHistory)
                        } else {
                            // A result missing from the snapshot is returned as it is.
                            result
                        }
                    }

                    Single.just(networksWithHistory)
                }
    }

    override fun updateWithScanResults(results: List<WifiSurveyResult>): Completable {
        // The requests are built only when the Completable is subscribed; an empty list still
        // reaches updateRssiCache, with no requests in it.
        return Single
                .create<List<RssiCacheUpdateRequest>> { emitter ->
                    val wifiScanResultUpdates = results
                            .map { RssiCacheUpdateRequest(it.id, it.signalStrength, it.bestSignal) }
                    emitter.onSuccess(wifiScanResultUpdates)
                }
                .flatMapCompletable { updateRssiCache(it) }
    }

}
