/*
 * Contract for a cache that takes discovery results, each with a time-to-live in milliseconds and
 * a priority, and streams the known devices and the latest device as Flowables.
 */
package com.alvavia.discovery.base.cache

import com.alvavia.discovery.base.model.PriorityValue
import com.alvavia.discovery.base.model.device.Device
import com.alvavia.discovery.base.model.device.DiscoveryResult
import io.reactivex.Completable
import io.reactivex.Flowable

interface DiscoveryResultTtlCache {
    fun devices(): Flowable<List<Device>>
    fun lastDevice(): Flowable<Device>
    fun addResult(result: DiscoveryResult, ttlMs: Long, priority: PriorityValue<DiscoveryResult>): Completable

}
