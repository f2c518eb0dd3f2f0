/*
 * Maps a discovery state to a repeating scan of one IP address. When the state is Enabled, the
 * subnet scanner scans the address directly, IpScanCompletable handles the outcome, and
 * IpScanRepeatPolicy decides when to rerun. When the state is Disabled, nothing is scanned.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class IpScanStateMapper(private val ip: String) : Function<DiscoveryManagerImpl.DiscoveryState, ObservableSource<out DataResult<DiscoveryResult>>> {

    /**
     * The result is built from a Completable, so it emits no items and only signals completion or
     * an error. A Disabled state completes at once.
     */
    override fun apply(discoveryState: DiscoveryManagerImpl.DiscoveryState): ObservableSource<out DataResult<DiscoveryResult>> = when (discoveryState) {
        is DiscoveryManagerImpl.DiscoveryState.Enabled -> discoveryState.subnetScanner
                .directIpScan(ip)
                .flatMapCompletable(IpScanCompletable(discoveryState))
                .repeatWhen(IpScanRepeatPolicy)
                .toObservable()
        is DiscoveryManagerImpl.DiscoveryState.Disabled -> Observable.empty()
    }

}
