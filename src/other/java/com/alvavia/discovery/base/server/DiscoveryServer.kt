/*
 * Abstract scanner base: scan() streams DiscoveryResult values, and resultTtlMs maps each result
 * to a Long.
 */
package com.alvavia.discovery.base.server

import com.alvavia.discovery.base.model.device.DiscoveryResult

import io.reactivex.Flowable

abstract class DiscoveryServer(
        internal val resultTtlMs: (DiscoveryResult) -> Long
) {
    abstract fun scan(): Flowable<DiscoveryResult>
}
