/*
 * Contract for per-id RSSI state: observe the id map, or apply a batch of readings.
 */
package com.alvavia.usurvey.model.signal.cache.rssi

import io.reactivex.Completable
import io.reactivex.Observable

interface IRssiCache {
    fun observeRssiCache(): Observable<Map<Long, RssiInfo>>
    fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable
}
