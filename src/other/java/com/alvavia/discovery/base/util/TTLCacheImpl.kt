/*
 * Keeps values in a list guarded by synchronized blocks, each with an absolute expiry time from
 * the scheduler's clock. put records the entry and schedules a Unit on expiredResult after ttlMs;
 * all() prunes expired entries before returning values.
 */
package com.alvavia.discovery.base.util

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

import kotlin.Unit

class TTLCacheImpl<T>(
        private val expirationScheduler: Scheduler
) : TTLCache<T> {
    private val cacheList = mutableListOf<TTLCacheEntry<T>>()
    private val expiredProcessor = PublishProcessor.create<Unit>()

    /**
     * The same clock drives both expiry times and scheduled signals, so they stay consistent.
     */
    private fun getNow() = expirationScheduler.now(TimeUnit.MILLISECONDS)

    override val expiredResult: Flowable<Unit>
        get() = expiredProcessor

    override fun put(ttlMs: Long, value: T) {
        synchronized(cacheList) {
            cacheList.add(TTLCacheEntry(getNow() + ttlMs, value))
        }

        // The signal only announces an expiry; entries leave the list when all() runs, and clear()
        // does not cancel pending signals.
        expirationScheduler.scheduleDirect({ expiredProcessor.offer(Unit) }, ttlMs, TimeUnit.MILLISECONDS)
    }

    override fun clear() = synchronized(cacheList) { cacheList.clear() }

    override fun all() = synchronized(cacheList) {
        // An entry put at time 1000 with ttlMs 500 is dropped once now reaches 1500.
        cacheList.removeAll { it.expireAtMs <= getNow() }
        cacheList.map { it.value }
    }
}
