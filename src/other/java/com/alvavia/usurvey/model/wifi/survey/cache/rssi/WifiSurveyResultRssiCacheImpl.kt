/*
 * Feeds survey-result readings into the inherited RssiCache and merges cached history back into
 * copies of the results. updateWithScanResults maps each result to one update request, and
 * getUpdatedResultsWithRssiHistory reads one cache snapshot and matches entries by result id.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.cache.rssi.RssiCacheUpdateRequest
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.math.max

class WifiSurveyResultRssiCacheImpl: WifiSurveyResultRssiCache() {

    override fun updateWithScanResults(
        results: List<WifiSurveyResult>
    ): Completable =
        Single.create<List<RssiCacheUpdateRequest>> {
            it.onSuccess(
                results.map {
                    RssiCacheUpdateRequest(
                        it.id,
                        it.rssi,
                        it.bestRssi,
                        it.bestSignalStrengthPercentage
                    )
                }
            )
        }
            .flatMapCompletable { requests -> updateRssiCache(requests) }

    override fun getUpdatedResultsWithRssiHistory(
        results: List<WifiSurveyResult>
    ): Single<List<WifiSurveyResult>> =
        observeRssiCache()
            .firstOrError()
            .flatMap { rssiCache ->
                Single.just(
                    results.map { result ->
                        rssiCache[result.id]?.let { rssiInfo ->
                            result.copy(
                                bestRssi = max(result.bestRssi, rssiInfo.bestRssi),
                                bestSignalStrengthPercentage = max(
                                    result.bestSignalStrengthPercentage,
                                    rssiInfo.bestSignalLevelPercentage
                                ),
                                rssiHystory = rssiInfo.rssiHistory
                            )
                        } ?: result
                    }
                )
            }

}
