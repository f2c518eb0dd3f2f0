/*
 * Pairs each discovery state with its logging step, so the state is emitted without waiting for
 * the log to finish.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManagerImpl.DiscoveryState

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class DiscoveryStateLogMerge(private val parent: ConnectionDiscoveryStateStream)
    : Function<DiscoveryState, ObservableSource<out DiscoveryState>> {

    /**
     * The log Completable emits no items; an error from it terminates the merged stream.
     */
    override fun apply(it: DiscoveryState) = Observable.merge(
        parent.manager.logDiscoveryResult(it).toObservable(),
        Observable.just(it)
    )
}
