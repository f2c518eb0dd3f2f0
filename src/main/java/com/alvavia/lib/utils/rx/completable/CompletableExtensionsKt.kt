/*
 * Turns a Completable into an Observable or Single that emits one given value after it completes.
 */
@file:JvmName("CompletableExtensionsKt")

package com.alvavia.lib.utils.rx.completable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Completable.andThenJust(value: T): Observable<T> = andThen(Observable.just(value))
fun <T> Completable.andThenJustSingle(value: T): Single<T> = andThen(Single.just(value))
