/*
 * Contract for an id-keyed RSSI history store that is observed as a map and updated in batches.
 */
package com.alvavia.usurvey.model.cache.rssi

import io.reactivex.Completable
import io.reactivex.Observable

interface IRssiCache {

    fun observeRssiCache(): Observable<Map<Long, RssiInfo>>
    fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable
}
