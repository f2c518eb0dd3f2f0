/*
 * Holds per-id RSSI info in a BehaviorSubject and rebuilds the whole map on each batch update. Ids
 * missing from a batch keep their best values and get signalLostRssi appended. Ids in the batch
 * get their best values raised and the request's rssi appended. newRssiHistoryList caps each
 * history at size entries.
 */
package com.alvavia.usurvey.model.cache.rssi

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class RssiCache(
        val size: Int,
        val signalLostRssi: Int
) : IRssiCache {

    private val rssiInfoMapSubject = BehaviorSubject.createDefault<Map<Long, RssiInfo>>(
            emptyMap()
    )

    override fun observeRssiCache(): Observable<Map<Long, RssiInfo>> {
        return rssiInfoMapSubject
    }

    /**
     * Runs only when subscribed. If one batch holds duplicate ids, the last request wins, because
     * each request is merged against the old map and not against earlier requests.
     */
    override fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable {
        return Completable.create { e ->
            val oldMap = rssiInfoMapSubject.value ?: emptyMap()
            val newMap = mutableMapOf<Long, RssiInfo>()

            // Save lost signal items as is, with a new signal-lost rssi history entry
            oldMap.values
                    .filterNot { updateRequests.map(RssiCacheUpdateRequest::id).contains(it.id) }
                    .forEach {
                        newMap[it.id] = it.copy(
                                rssiHistory = newRssiHistoryList(it.rssiHistory, signalLostRssi)
                        )
                    }

            // A first-seen id starts from the request's own best values and an empty history, so
            // those best values pass through unchanged.
            updateRequests.forEach { updateRequest ->
                val oldRssiInfo = oldMap.get(updateRequest.id)
                        ?: RssiInfo(updateRequest.id, updateRequest.bestRssi, updateRequest.bestSignalLevelPercentage, listOf())


                newMap[updateRequest.id] = oldRssiInfo.copy(
                        bestRssi = if (updateRequest.bestRssi > oldRssiInfo.bestRssi) {
                            updateRequest.bestRssi
                        } else {
                            oldRssiInfo.bestRssi
                        },
                        bestSignalLevelPercentage = if (updateRequest.bestSignalLevelPercentage > oldRssiInfo.bestSignalLevelPercentage) {
                            updateRequest.bestSignalLevelPercentage
                        } else {
                            oldRssiInfo.bestSignalLevelPercentage
                        },
                        rssiHistory = newRssiHistoryList(oldRssiInfo.rssiHistory, updateRequest.rssi ?: signalLostRssi)
                )
            }

            rssiInfoMapSubject.onNext(newMap)

            e.onComplete()
        }
    }

    /**
     * Drops the oldest entry once the list is full, then appends. With size 30, a 30-entry history
     * loses index 0 and stays at 30 entries, while a 29-entry history grows to 30.
     */
    protected open fun newRssiHistoryList(oldRssiHystoryList: List<Int>, rssi: Int): List<Int> {
        val newList = mutableListOf<Int>()

        if (oldRssiHystoryList.size >= size) {
            newList.addAll(oldRssiHystoryList.subList(1, oldRssiHystoryList.size)
            )
        } else {
            newList.addAll(oldRssiHystoryList)
        }

        newList.add(rssi)

        return newList
    }
}
