/*
 * Specializes the RSSI cache for survey results, taking its history capacity and signal-lost value
 * from RssiCacheGlobals and declaring the conversions between results and cache entries.
 */
package com.alvavia.usurvey.model.bluetooth.survey.cache.rssi

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.cache.rssi.RssiCache
import com.alvavia.usurvey.model.cache.rssi.RssiCacheGlobals
import io.reactivex.Completable
import io.reactivex.Single

abstract class BluetoothRssiCache : RssiCache(RssiCacheGlobals.SIZE, RssiCacheGlobals.SIGNAL_LOST_RSSI) {

    abstract fun updateWithScanResults(results: List<BleSurveyResult>): Completable
    abstract fun getUpdatedResultsWithRssiHistory(results: List<BleSurveyResult>): Single<List<BleSurveyResult>>
}
