/*
 * Property delegate that exposes one lifecycle-aware Flowable, built by
 * LifecycleAwareStreams.createFlowable from the constructor arguments.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Flowable
import kotlin.reflect.KProperty

class LifecycleFlowableStreamDelegate<T>(
    private val viewModel: SealedViewModel<*, *>,
    private val isAtLeast: Lifecycle.State,
    private val cacheType: StreamCacheType,
    private val startWith: T?,
    private val flowableStreamFactory: () -> Flowable<T>
) {

    /**
     * Built on first read. Kotlin's default lazy is synchronized, so every read returns the same
     * instance and subscribers share its publish or cache.
     */
    private val internalStream: Flowable<T> by lazy {
        LifecycleAwareStreams.createFlowable(
            viewModel = viewModel,
            isAtLeast = isAtLeast,
            cacheType = cacheType,
            startWith = startWith,
            observableStreamFactory = flowableStreamFactory
        )
    }

    /**
     * thisRef and property are ignored; the result depends only on this delegate.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Flowable<T> {
        return internalStream
    }

}
