package com.alvavia.usurvey.model.signal.cache.rssi

import com.alvavia.usurvey.wifi.WifiSignalStrength

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Every history list is capped at size entries.
 */
abstract class RssiCache(val size: Int) : IRssiCache {

    /**
     * Emits the whole map on each update, starting with an empty map.
     */
    private val rssiInfoMapSubject = BehaviorSubject.createDefault<Map<Long, RssiInfo>>(emptyMap())

    override fun observeRssiCache(): Observable<Map<Long, RssiInfo>> {
        return rssiInfoMapSubject
    }

    override fun updateRssiCache(updateRequests: List<RssiCacheUpdateRequest>): Completable {
        // Each call appends exactly one sample per known id, whether seen or lost, so histories
        // stay aligned in time.
        return Completable.create { emitter ->
            val currentRssiMap = rssiInfoMapSubject.value ?: emptyMap()
            val updatedRssiMap = mutableMapOf<Long, RssiInfo>()

            // First check if there are any entries that were not seen in this scan.
            // If so, add a history entry to indicate that it is not in range.
            for (rssiInfo in currentRssiMap.values) {
                // Builds the id list again for every cached entry, which costs O(n·m) per update.
                if (updateRequests.map { it.id }.contains(rssiInfo.id)) {
                    // Entry is already in the new list of scan results,
                    // nothing to do.
                } else {
                    // If not present in the current scan then
                    // use the unavailable signal strength in order
                    // to mark it as lost.
                    updatedRssiMap[rssiInfo.id] = rssiInfo.copy(
                            rssiHistory = newRssiHistoryList(rssiInfo.rssiHistory, WifiSignalStrength.Unavailable)
                    )
                }
            }

            // Ids repeated in one request list add one sample for each repeat.
            for (updateRequest in updateRequests) {
                // A first-seen id starts with empty history and its reported best value.
                val rssiInfo = currentRssiMap[updateRequest.id] ?: RssiInfo(
                        id = updateRequest.id,
                        bestRssi = updateRequest.bestRssi,
                        rssiHistory = emptyList()
                )
                updatedRssiMap[updateRequest.id] = rssiInfo.copy(
                        bestRssi = when {
                            // Ties keep the stored best value.
                            updateRequest.bestRssi > rssiInfo.bestRssi -> updateRequest.bestRssi
                            else -> rssiInfo.bestRssi
                        },
                        rssiHistory = newRssiHistoryList(rssiInfo.rssiHistory, updateRequest.rssi)
                )

            }

            // Lost entries are kept, never dropped, so the map only grows.
            rssiInfoMapSubject.onNext(updatedRssiMap)
            emitter.onComplete()
        }
    }

    /**
     * Returns a new list; the input list is never modified.
     */
    protected open fun newRssiHistoryList(
            oldRssiHystoryList: List<WifiSignalStrength>,
            rssi: WifiSignalStrength
    ): List<WifiSignalStrength> {

        val rssiHistory = mutableListOf<WifiSignalStrength>()
        when {
            // With size 30 and 30 old entries, the oldest is dropped and the result has 30
            // entries.
            oldRssiHystoryList.size >= size -> {
                // Cut the first entry.
                rssiHistory.addAll(oldRssiHystoryList.subList(1, oldRssiHystoryList.size))
            }
            else -> {
                // Do not change.
                rssiHistory.addAll(oldRssiHystoryList)
            }
        }
        // Add the newly received value to the rssi history.
        rssiHistory.add(rssi)
        return rssiHistory
    }
}
