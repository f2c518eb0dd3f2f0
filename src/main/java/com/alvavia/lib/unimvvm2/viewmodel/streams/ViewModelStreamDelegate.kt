/*
 * Property delegate that exposes one Observable, which completes once viewModel.waitForCleared()
 * emits and can optionally replay its latest item to new subscribers.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Observable
import kotlin.reflect.KProperty

class ViewModelStreamDelegate<T : Any>(
    private val viewModel: SealedViewModel<*, *>,
    private val cacheLastValue: Boolean,
    private val observableStreamFactory: () -> Observable<T>
) {

    private val internalStream: Observable<T> by lazy {
        observableStreamFactory()
            .takeUntil(viewModel.waitForCleared())
            .let {
                // replay(1).refCount() connects on the first subscriber and hands the last item to
                // later ones. Without it, each subscriber subscribes to the stream separately.
                if (cacheLastValue) it.replay(1).refCount() else it
            }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Observable<T> {
        return internalStream
    }

}
