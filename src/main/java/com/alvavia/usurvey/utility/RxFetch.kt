/*
 * Turns RxJava sources into streams of Fetch states: each value becomes Fetch.Finished.Success,
 * and an error becomes a final Fetch.Finished.Error item instead of an error signal. The progress
 * variants first emit Fetch.InProgress.
 */
package com.alvavia.usurvey.utility

import com.alvavia.usurvey.datamodel.Fetch
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> Single<T>.asFetch(): Single<Fetch<T>> {
    // The cast widens Success to Fetch<T> so that onErrorReturn can put an Error into the same
    // stream type.
    return this
        .map { data -> Fetch.Finished.Success(data) as Fetch<T> }
        .onErrorReturn { error -> Fetch.Finished.Error(error) }
}


fun <T : Any> Single<T>.asFetchWithProgress(): Observable<Fetch<T>> {
    return this
        .map { data -> Fetch.Finished.Success(data) as Fetch<T> }
        .onErrorReturn { error -> Fetch.Finished.Error(error) }
        .toObservable()
        .startWith(Fetch.InProgress())
}


/**
 * After an error, the Error item completes the stream, so any later source values are never
 * delivered.
 */
fun <T : Any> Observable<T>.asFetchWithProgress(): Observable<Fetch<T>> {
    return this
        .map { data -> Fetch.Finished.Success(data) as Fetch<T> }
        .onErrorReturn { error -> Fetch.Finished.Error(error) }
        .startWith(Fetch.InProgress())
}


fun <T : Any> Flowable<T>.asFetchWithProgress(): Flowable<Fetch<T>> {
    return this
        .map { data -> Fetch.Finished.Success(data) as Fetch<T> }
        .onErrorReturn { error -> Fetch.Finished.Error(error) }
        .startWith(Fetch.InProgress())
}
