/*
 * Runs a Completable after a Single succeeds or fails, then passes on the original value or error.
 */
@file:JvmName("SideEffectExtensionsKt")

package com.alvavia.lib.utils.rx.single

import io.reactivex.Completable
import io.reactivex.Single

/**
 * If the Completable fails, the Single fails instead of emitting the value.
 */
fun <T : Any> Single<T>.completeOnSuccess(completableObtainer: (T) -> Completable): Single<T> {
    return compose {
        it.flatMap { completableObtainer(it).andThen(Single.just(it)) }
    }
}

fun <T : Any> Single<T>.completeOnSuccess(completable: Completable): Single<T> {
    return compose {
        it.flatMap { completable.andThen(Single.just(it)) }
    }
}

/**
 * If the Completable fails, its error replaces the original throwable.
 */
fun <T : Any> Single<T>.completeOnError(completableObtainer: (Throwable) -> Completable): Single<T> {
    return compose {
        it.onErrorResumeNext { throwable -> completableObtainer(throwable).andThen(Single.error(throwable)) }
    }
}

fun <T : Any> Single<T>.completeOnError(completable: Completable): Single<T> {
    return compose {
        it.onErrorResumeNext { throwable -> completable.andThen(Single.error(throwable)) }
    }
}
