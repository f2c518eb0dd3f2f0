/*
 * Chains a Completable after a Single's success or error, then passes the original item or error
 * on.
 */
package com.alvavia.lib.utils.rx.single

import io.reactivex.Completable
import io.reactivex.Single

/**
 * If the Completable fails, its error is emitted in place of the item.
 */
inline fun <T> Single<T>.completeOnSuccess(crossinline actionFactory: (T) -> Completable): Single<T> {
  return compose { upstream ->
    upstream.flatMap { item: T ->
      actionFactory(item).andThen(single<T> { item })
    }
  }
}

fun <T> Single<T>.completeOnSuccess(action: Completable): Single<T> {
  return compose { upstream ->
    upstream.flatMap { action.andThen(single<T> { it }) }
  }
}

/**
 * The original throwable is emitted only after the Completable completes; if the Completable
 * fails, its error is emitted instead.
 */
inline fun <T> Single<T>.completeOnError(crossinline actionFactory: (Throwable) -> Completable): Single<T> {
  return compose { upstream ->
    upstream.onErrorResumeNext { throwable: Throwable ->
      actionFactory(throwable).andThen(Single.error<T>(throwable))
    }
  }
}

fun <T> Single<T>.completeOnError(action: Completable): Single<T> {
  return compose { upstream ->
    upstream.onErrorResumeNext { action.andThen(Single.error<T>(it)) }
  }
}
