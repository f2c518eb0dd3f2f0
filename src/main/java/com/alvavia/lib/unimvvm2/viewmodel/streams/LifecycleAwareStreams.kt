/*
 * Builds Rx streams that run only while a SealedViewModel's lifecycle is at or above a given
 * state, and restart on each return to it. The lifecycle signal is reduced to threshold crossings:
 * each upward crossing calls the factory for a fresh inner stream, and the next downward crossing
 * completes that stream. The result is then shared according to StreamCacheType, with an optional
 * first item. The Observable and Flowable paths run the same pipeline, over lifecycleStream() and
 * lifecycleState() respectively.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.lib.utils.rx.flowable.replayingConnectable as flowableReplayingConnectable
import com.alvavia.lib.utils.rx.flowable.replayingShare as flowableReplayingShare
import com.alvavia.lib.utils.rx.observable.replayingConnectable
import com.alvavia.lib.utils.rx.observable.replayingShare
import io.reactivex.Flowable
import io.reactivex.Observable

object LifecycleAwareStreams {

    fun <T> create(
        viewModel: SealedViewModel<*, *>,
        isAtLeast: Lifecycle.State,
        cacheType: StreamCacheType = StreamCacheType.NONE,
        startWith: T? = null,
        observableStreamFactory: () -> Observable<T>
    ): Observable<T> {
        // Example with isAtLeast STARTED: states CREATED, STARTED, RESUMED, CREATED map to false,
        // true, true, false; distinctUntilChanged leaves false, true, false; the filter passes one
        // true, so the factory runs once and not again on RESUMED.
        return viewModel.lifecycleStream()
            .map { it.isAtLeast(isAtLeast) }
            .distinctUntilChanged()
            .filter { it }
            .switchMap {
                // The inner stream ends as soon as the lifecycle drops below the threshold, so
                // nothing is emitted while inactive; the next upward crossing calls the factory
                // again.
                observableStreamFactory()
                    .takeUntil(viewModel.lifecycleStream().filter { it.isAtLeast(isAtLeast).not() })
            }
            .let {
                when (cacheType) {
                    StreamCacheType.CACHE_PERMANENT -> it.replayingShare(startWith)
                    StreamCacheType.CACHE_WHILE_SUBSCRIBED -> it.replayingConnectable(startWith)
                    StreamCacheType.NONE -> {
                        // A null startWith means no first item. publish().refCount() shares one
                        // upstream subscription, so the start item reaches only the subscriber
                        // whose arrival connects it.
                        if (startWith != null) {
                            it.startWith(startWith)
                        } else {
                            it
                        }.publish().refCount()
                    }
                }
            }
    }

    fun <T> createFlowable(
        viewModel: SealedViewModel<*, *>,
        isAtLeast: Lifecycle.State,
        cacheType: StreamCacheType = StreamCacheType.NONE,
        startWith: T? = null,
        observableStreamFactory: () -> Flowable<T>
    ): Flowable<T> {
        // Same steps as create, driven by lifecycleState() and the Flowable sharing helpers.
        return viewModel.lifecycleState()
            .map { it.isAtLeast(isAtLeast) }
            .distinctUntilChanged()
            .filter { it }
            .switchMap {
                observableStreamFactory()
                    .takeUntil(viewModel.lifecycleState().filter { it.isAtLeast(isAtLeast).not() })
            }
            .let {
                when (cacheType) {
                    StreamCacheType.CACHE_PERMANENT -> it.flowableReplayingShare(startWith)
                    StreamCacheType.CACHE_WHILE_SUBSCRIBED -> it.flowableReplayingConnectable(startWith)
                    StreamCacheType.NONE -> {
                        if (startWith != null) {
                            it.startWith(startWith)
                        } else {
                            it
                        }.publish().refCount()
                    }
                }
            }
    }

}
