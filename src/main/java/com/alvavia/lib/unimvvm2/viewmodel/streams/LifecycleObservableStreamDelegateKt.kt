/*
 * Extension functions let a SealedViewModel declare lifecycle-aware stream properties with `by`.
 * Each wraps the given factory in the matching delegate, with the view model as the lifecycle
 * source. Nothing is built until the property is first read.
 */
@file:JvmName("LifecycleObservableStreamDelegateKt")

package com.alvavia.lib.unimvvm2.viewmodel.streams

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * T is non-null, so a null startWith only ever means no start item.
 */
fun <T:Any> SealedViewModel<*, *>.lifecycleAwareObservable(
    isAtLeast: Lifecycle.State,
    cacheType: StreamCacheType = StreamCacheType.NONE,
    startWith: T? = null,
    observableStreamFactory: () -> Observable<T>
) = LifecycleObservableStreamDelegate<T>(
    viewModel = this,
    isAtLeast = isAtLeast,
    cacheType = cacheType,
    startWith = startWith,
    observableStreamFactory = observableStreamFactory
)

/**
 * Flowable counterpart. The factory is invoked afresh on each upward lifecycle crossing, not when
 * this is called.
 */
fun <T:Any> SealedViewModel<*, *>.lifecycleAwareFlowable(
    isAtLeast: Lifecycle.State,
    cacheType: StreamCacheType = StreamCacheType.NONE,
    startWith: T? = null,
    flowableStreamFactory: () -> Flowable<T>
) = LifecycleFlowableStreamDelegate<T>(
    viewModel = this,
    isAtLeast = isAtLeast,
    cacheType = cacheType,
    startWith = startWith,
    flowableStreamFactory = flowableStreamFactory
)
