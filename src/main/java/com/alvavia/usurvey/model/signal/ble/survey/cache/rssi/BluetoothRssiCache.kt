/*
 * Declares the Bluetooth RSSI cache. Scan results feed its per-id history through
 * updateWithScanResults, and getUpdatedResultsWithRssiHistory copies that history back onto
 * results. The history length is RssiCacheGlobals.SIZE.
 */
package com.alvavia.usurvey.model.signal.ble.survey.cache.rssi

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCache
import com.alvavia.usurvey.model.signal.cache.rssi.RssiCacheGlobals

import io.reactivex.Completable
import io.reactivex.Single

abstract class BluetoothRssiCache : RssiCache(size = RssiCacheGlobals.SIZE) {

    abstract fun updateWithScanResults(results: List<BleSurveyResult>): Completable

    abstract fun getUpdatedResultsWithRssiHistory(results: List<BleSurveyResult>): Single<List<BleSurveyResult>>

}
