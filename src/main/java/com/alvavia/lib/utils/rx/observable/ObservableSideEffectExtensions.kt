/*
 * Runs a Completable side effect for each item and emits the item once that Completable completes;
 * flatMapSingle can emit items out of order, and a failing Completable errors the stream.
 */
package com.alvavia.lib.utils.rx.observable

import com.alvavia.lib.utils.rx.single.single
import io.reactivex.Completable
import io.reactivex.Observable

inline fun <T> Observable<T>.completeOnNext(crossinline actionfactory: (T) -> Completable): Observable<T> {
  return compose { upstream ->
    upstream.flatMapSingle { item: T ->
      actionfactory(item).andThen(com.alvavia.lib.utils.rx.single.single<T> { item })
    }
  }
}

fun <T> Observable<T>.completeOnNext(action: Completable): Observable<T> {
  return compose { upstream ->
    upstream.flatMapSingle { action.andThen(com.alvavia.lib.utils.rx.single.single<T> { it }) }
  }
}
