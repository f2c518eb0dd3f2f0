package com.alvavia.lib.utils.rx.flowable

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Each item is re-emitted after its Completable finishes, in the order the items came.
 */
fun <T : Any> Flowable<T>.completeOnNext(actionFactory: (T) -> Completable): Flowable<T> =
    concatMapSingle { item -> actionFactory(item).andThen(Single.just(item)) }
