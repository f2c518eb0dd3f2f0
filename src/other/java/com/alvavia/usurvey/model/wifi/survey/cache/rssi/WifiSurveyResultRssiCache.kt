/*
 * Base for RSSI caches over survey results, which sizes the parent RssiCache and sets its
 * lost-signal value from RssiCacheGlobals; subclasses feed scan results in and return them
 * enriched with history.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.rssi

import com.alvavia.usurvey.model.cache.rssi.RssiCache
import com.alvavia.usurvey.model.cache.rssi.RssiCacheGlobals
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import io.reactivex.Completable
import io.reactivex.Single

abstract class WifiSurveyResultRssiCache:
    RssiCache(RssiCacheGlobals.SIZE, RssiCacheGlobals.SIGNAL_LOST_RSSI) {

    abstract fun updateWithScanResults(results: List<WifiSurveyResult>): Completable
    abstract fun getUpdatedResultsWithRssiHistory(results: List<WifiSurveyResult>): Single<List<WifiSurveyResult>>
}
