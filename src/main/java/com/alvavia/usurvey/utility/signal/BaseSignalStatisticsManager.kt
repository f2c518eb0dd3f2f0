/*
 * Keeps per-identity statistics up to date from a stream of item collections. Each emission is
 * indexed by identity and merged with the cache. Every known or newly seen id is passed to
 * createStatistics with its previous statistics and its newest item, or null if the id was not in
 * this emission. The new map replaces the cache and is replayed to subscribers, and get narrows
 * that shared map to one id.
 */
package com.alvavia.usurvey.utility.signal

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.common.Identity
import com.alvavia.usurvey.datamodel.TimelineItem
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

abstract class BaseSignalStatisticsManager<T, Id : Identity, Statistics> : SignalStatisticsManager<Id, Statistics> {

    /**
     * Replaced by a fresh map on each emission rather than mutated, and guarded by synchronizing
     * on this manager.
     */
    private var cache: HashMap<Id, Statistics> = HashMap()

    protected abstract fun emptyStatistics(id: Id): Statistics
    protected abstract val T.itemIdentity: Id
    protected abstract fun createStatistics(timestamp: Long, previousStatistics: Statistics?, newValue: T?): Statistics?
    protected abstract val updateStream: Flowable<out Collection<T>>

    // Keeps only the most recent items within the statistics cache size and appends the new signal
    protected fun <Signal> List<TimelineItem<out Signal>>.append(signal: Signal, timestamp: Long): List<TimelineItem<Signal>> {
        // Results hold at most STATISTICS_CACHE_SIZE + 1 items: the retained tail plus the new
        // one. The cast is unchecked because the list of out Signal is treated as a list of
        // Signal.
        @Suppress("UNCHECKED_CAST")
        return this
                .asSequence()
                .mapIndexedNotNull { index, item -> if (index >= size - Globals.WifiScan.STATISTICS_CACHE_SIZE) item else null }
                .toList()
                .plus(TimelineItem(timestamp, signal))
                as List<TimelineItem<Signal>>
    }

    /**
     * An id missing from the map yields emptyStatistics, and distinctUntilChanged drops repeats
     * using Statistics equality.
     */
    final override fun get(id: Id): Flowable<Statistics> = all
            .map { it[id] ?: emptyStatistics(id) }
            .distinctUntilChanged()

    /**
     * Lazy, so all callers share one stream; replay(1) with refCount keeps the latest map for late
     * subscribers while any subscription is active.
     */
    final override val all: Flowable<Map<Id, Statistics>> by lazy {
        updateStream
                .map<Map<Id, Statistics>> { scanResultsCollection ->
                    synchronized(this@BaseSignalStatisticsManager) {
                        val spectra = HashMap<Id, T>()
                        // If two items share an identity, the later one wins.
                        scanResultsCollection.forEach { spectra[it.itemIdentity] = it }

                        // The union lets ids absent from this emission still be updated with a
                        // null value; createStatistics returning null drops that id.
                        val keys = mutableSetOf<Id>()
                        cache.keys.forEach { keys.add(it) }
                        spectra.keys.forEach { keys.add(it) }
                        val updated = HashMap<Id, Statistics>()

                        // One timestamp is shared by every id in this emission.
                        val timestamp = System.currentTimeMillis()
                        for (id in keys) {
                            createStatistics(timestamp, cache[id], spectra[id])
                                    ?.let { updated[id] = it }
                        }
                        cache = updated
                        updated
                    }

                }
                .startWith(cache)
                .subscribeOn(Schedulers.computation())
                .replay(1)
                .refCount()
    }

}
