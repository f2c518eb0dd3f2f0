/*
 * Property delegate that exposes one lifecycle-aware Observable, built by
 * LifecycleAwareStreams.create from the constructor arguments.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Observable
import kotlin.reflect.KProperty

class LifecycleObservableStreamDelegate<T>(
    private val viewModel: SealedViewModel<*, *>,
    private val isAtLeast: Lifecycle.State,
    private val cacheType: StreamCacheType,
    private val startWith: T?,
    private val observableStreamFactory: () -> Observable<T>
) {

    /**
     * Created once on first read with synchronized lazy, so all readers get one instance and its
     * single shared upstream subscription.
     */
    private val internalStream: Observable<T> by lazy {
        LifecycleAwareStreams.create(
            viewModel = viewModel,
            isAtLeast = isAtLeast,
            cacheType = cacheType,
            startWith = startWith,
            observableStreamFactory = observableStreamFactory
        )
    }

    /**
     * thisRef and property are ignored; every read returns the cached stream.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Observable<T> {
        return internalStream
    }

}
