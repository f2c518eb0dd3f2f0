/*
 * Declares the same RSSI cache contract for WifiSurveyResult lists: one call records readings, and
 * the other returns copies with the cached history and best signal.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.signal.cache.rssi.RssiCache
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheGlobals
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult

import io.reactivex.Completable
import io.reactivex.Single

abstract class WifiSurveyResultRssiCache : RssiCache(RssiCacheGlobals.SIZE) {
    abstract fun updateWithScanResults(results: List<WifiSurveyResult>): Completable
    abstract fun getUpdatedResultsWithRssiHistory(results: List<WifiSurveyResult>): Single<List<WifiSurveyResult>>
}
