/*
 * Contract for a cache keyed by id: callers apply update requests as a Completable and observe the
 * resulting map of RSSI info.
 */
package com.alvavia.usurvey.model.signal.cache

import io.reactivex.Completable
import io.reactivex.Observable

interface IRssiCache {

    fun observeRssiCache(): Observable<Map<Long, RssiInfo>>

    fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable
}
