/*
 * Runs side effects for each Observable item and re-emits the item after them.
 */
@file:JvmName("SideEffectExtensionsKt")

package com.alvavia.lib.utils.rx.observable

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Subscribes the same Completable once for every item.
 */
fun <T : Any> Observable<T>.execute(completable: Completable): Observable<T> {
    return flatMap { completable.andThen(Observable.just(it)) }
}

fun <T : Any> Observable<T>.execute(action: (T) -> Unit): Observable<T> {
    return map {
        action(it)
        it
    }
}

/**
 * Builds a Completable from each item, and emits items as their Completables finish, not in source
 * order.
 */
fun <T : Any> Observable<T>.completeOnNext(completableObtainer: (T) -> Completable): Observable<T> {
    return compose {
        it.flatMap { completableObtainer(it).andThen(Observable.just(it)) }
    }
}

fun <T : Any> Observable<T>.completeOnNext(completable: Completable): Observable<T> {
    return compose {
        it.flatMap { completable.andThen(Observable.just(it)) }
    }
}
