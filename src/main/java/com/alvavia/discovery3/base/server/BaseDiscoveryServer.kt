/*
 * Wraps a subclass's discovery Flowable so that callers share one upstream, and any upstream error
 * reaches them as DiscoveryServer.Error.Unknown.
 */
package com.alvavia.discovery3.base.server

import com.alvavia.discovery3.base.model.device.UbntDevice

import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.concurrent.atomic.AtomicReference

abstract class BaseDiscoveryServer : DiscoveryServer {

    private val cachedStream: AtomicReference<Flowable<UbntDevice>?> = AtomicReference(null)

    protected abstract val discoveryObservable: Flowable<UbntDevice>

    override fun observeResults(): Flowable<UbntDevice> {
        // One shared upstream for all subscribers; dropped once it terminates so the next call starts anew
        if (cachedStream.get() == null) {
            cachedStream.set(
                    discoveryObservable
                            .onErrorResumeNext { error: Throwable -> Flowable.error(DiscoveryServer.Error.Unknown(error)) }
                            .doFinally { cachedStream.set(null) }
                            .share()
            )
        }
        return checkNotNull(cachedStream.get())
    }

    /**
     * Keeps the interface default, so calling this throws UnsupportedOperationException.
     */
    override fun triggerScan(): Completable = super.triggerScan()
}
