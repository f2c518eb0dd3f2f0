/*
 * Keeps, per id, the best RSSI seen and a bounded history of readings, published through a
 * BehaviorSubject. Each updateRssiCache call rebuilds the whole map from the current snapshot plus
 * the requests, then emits it to observers. Subclasses may override how the history is trimmed.
 */
package com.alvavia.usurvey.model.signal.cache

import com.alvavia.usurvey.datamodel.SignalStrength
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class RssiCache(val size: Int) : IRssiCache {

    /**
     * Starts as an empty map, so subscribers receive a map before any update.
     */
    private val rssiInfoMapSubject: BehaviorSubject<Map<Long, RssiInfo>> = BehaviorSubject.createDefault(emptyMap())

    override fun observeRssiCache(): Observable<Map<Long, RssiInfo>> {
        return rssiInfoMapSubject
    }

    override fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable {
        // Runs only when the Completable is subscribed.
        return Completable.create {
            val newMap = mutableMapOf<Long, RssiInfo>().apply {
                val rssiInfoMap = rssiInfoMapSubject.value ?: emptyMap()

                // entries without an update in this round record a lost signal
                for (rssiInfo in rssiInfoMap.values) {
                    // Ids missing from the requests are never removed here; each round they only
                    // gain an Unavailable reading.
                    if (rssiInfo.id !in updateRequests.map { it.id }) {
                        put(rssiInfo.id, rssiInfo.copy(
                                rssiHistory = newRssiHistoryList(rssiInfo.rssiHistory, SignalStrength.Unavailable)
                        ))
                    }
                }
                // Each request reads the old snapshot, so for a repeated id the last request
                // overwrites earlier ones.
                for (request in updateRequests) {
                    // A new id starts with its own bestRssi and an empty history.
                    val rssiInfo = (rssiInfoMap[request.id] ?: RssiInfo(request.id, request.bestRssi, emptyList()))
                    put(request.id, rssiInfo.copy(
                            bestRssi = if (request.bestRssi > rssiInfo.bestRssi) request.bestRssi else rssiInfo.bestRssi,
                            rssiHistory = newRssiHistoryList(rssiInfo.rssiHistory, request.rssi)
                    ))
                }
            }
            rssiInfoMapSubject.onNext(newMap)
            it.onComplete()
        }
    }

    protected open fun newRssiHistoryList(oldRssiHystoryList: List<SignalStrength>, rssi: SignalStrength): List<SignalStrength> {
        return mutableListOf<SignalStrength>().apply {
            // keep at most `size` entries, dropping the oldest
            if (oldRssiHystoryList.size >= size) {
                // With size 30 and 30 stored entries, the oldest is dropped and the new reading
                // brings the total back to 30.
                addAll(oldRssiHystoryList.subList(1, oldRssiHystoryList.size))
            } else {
                addAll(oldRssiHystoryList)
            }
            add(rssi)
        }
    }
}
