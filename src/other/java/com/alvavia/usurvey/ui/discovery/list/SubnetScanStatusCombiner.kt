/*
 * Merges a scan status with a progress number, rewriting the progress and both state flags from
 * it.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.functions.BiFunction

internal class SubnetScanStatusCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(status: T1, pct: T2): R {
        val percent = (pct as Number).toInt()
        // Below 100 counts as running and 100 or more as finished, and toInt truncates, so 99.9
        // becomes 99 and still counts as running.
        return (status as DiscoveryManager.SubnetScanStatus).copy(
                addressScanRunning = percent < 100,
                addressScanProgress = percent,
                addressScanFinished = percent > 99
        ) as R
    }

}
