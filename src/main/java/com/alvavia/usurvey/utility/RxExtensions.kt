/*
 * Small RxJava operators for error suppression, item-free chaining, throttling, sliding buffers,
 * retries with delay, and tying a side action's lifetime to a stream.
 */
package com.alvavia.usurvey.utility

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun Completable.ignoreErrors(): Completable = onErrorComplete()

/**
 * Errors become completion, so the Observable ends without ever emitting.
 */
fun Completable.ignoreErrorsObservable(): Observable<Unit> = onErrorComplete()
        .toObservable()

fun <T> Observable<T>.ignoreErrors(errorItem: T): Observable<T> = onErrorReturn { errorItem }

/**
 * After an error the stream emits one Unit and then completes.
 */
fun <T> Observable<T>.ignoreEverything(): Observable<Unit> = map { Unit }
        .onErrorReturn { Unit }


/**
 * Items are used only to start each Completable, so downstream sees only errors and completion.
 */
fun <T, R> Observable<T>.flatMapEmptyObservable(mapper: (T) -> Completable): Observable<R> = flatMap {
    mapper(it).andThen(Observable.empty<R>())
}

fun <T> Observable<*>.toEmpty(): Observable<T> = flatMap { Observable.empty<T>() }

fun <T> Observable<T>.endWith(item: T): Observable<T> {
    return concatWith(Observable.just(item))
}

/**
 * Subscribes to the source twice: take(1) emits the first item at once, and throttleLast then
 * emits the latest item of each interval.
 */
fun <T> Observable<T>.throttleLastWithAndEmitFirst(intervalDuration: Long,
                                                   unit: TimeUnit,
                                                   scheduler: Scheduler = Schedulers.computation()): Observable<T> =
        Observable.merge(this.take(1), this.throttleLast(intervalDuration, unit, scheduler))
                .subscribeOn(scheduler)


/**
 * Emits a sliding window of the latest items; with bufferSize 2 and items 1, 2, 3 the output is
 * [1], [1,2], [2,3].
 */
fun <T> Observable<T>.bufferLast(bufferSize: Int): Observable<List<T>> {

    return scanWith({ ArrayList<T>() }, BiFunction<ArrayList<T>, T, ArrayList<T>> { buffer, item ->
        buffer += item

        if (buffer.size > bufferSize) {
            buffer.removeAt(0)
        }

        buffer
    })
            .filter { it.isNotEmpty()}
            .map { it.toList() }
}

fun Observable<String>.distinctUntilChangedCharSequence() = distinctUntilChanged().map { it as CharSequence}


fun Completable.share(): Completable {
    // Shares one subscription to the upstream among all subscribers while any are active.
    return toObservable<Any>()
            .share()
            .ignoreElements()
}

/**
 * With maxRetries 3, errors one and two each wait retryDelayMillis and resubscribe, and error
 * three is passed on, so there are three attempts in all.
 */
fun <T> Observable<T>.retryWithDelay(maxRetries: Int, retryDelayMillis: Long): Observable<T> {
    return retryWhen { errorStream ->
        var retryCount = 0

        errorStream.flatMap<Any> { error ->
            retryCount++

            if (retryCount < maxRetries) {
                Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)

            } else {
                Observable.error(error)
            }
        }
    }
}

/**
 * Same counting as the Observable version; retryWhen on a Completable takes a Flowable, hence
 * Flowable.timer.
 */
fun Completable.retryWithDelay(maxRetries: Int, retryDelayMillis: Long): Completable {
    return retryWhen { errorStream ->
        var retryCount = 0

        errorStream.flatMap<Any> { error ->
            retryCount++

            if (retryCount < maxRetries) {
                Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)

            } else {
                Flowable.error(error)
            }
        }
    }
}

/**
 * Runs action alongside this Flowable and merges any error it raises; the action is cancelled once
 * this stream terminates.
 */
fun <T> Flowable<T>.mergeUntilThisFinishes(action: Completable): Flowable<T> {
    // share the original upstream
    val actionRefCount = publish().refCount()

    return actionRefCount
            .mergeWith(

                    action
                            .takeUntil(
                                    // we don't care about the emitted items from actionsRefCount, we need only the point
                                    // when the stream finishes
                                    actionRefCount.ignoreElements()
                            )
            )
}
