/*
 * Extension functions on SpeedTestResultsDB that insert a speed test result and then trim the
 * stored list to at most 30 entries. Deletion is wrapped in a Completable, so the trim step
 * completes before the new row id is emitted.
 */
package com.alvavia.usurvey.model.db.speedtest

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Single.just evaluates insertResultInternal at once, when insertResult is called, not when the
 * Single is subscribed.
 */
fun SpeedTestResultsDB.insertResult(result: SpeedTestResultPersistent): Single<Long> {
    return Single
        .just(insertResultInternal(result))
        .flatMap { id ->
            getSpeedTestResults()
                .take(1)
                .flatMapCompletable { persistents ->
                    if (persistents.size > 30) {
                        // Entries at indices 0 to 29 are kept. For example, with 33 results,
                        // indices 30 to 32 (three items) are deleted.
                        val toRemove = persistents.subList(30, persistents.size)
                        deleteResults(*toRemove.toTypedArray())
                    } else {
                        Completable.complete()
                    }
                }
                .andThen(Single.just(id))
        }
}

fun SpeedTestResultsDB.deleteResults(vararg results: SpeedTestResultPersistent): Completable {
    // deleteResultsInternal runs on each subscription. An exception it throws reaches the
    // subscriber as onError.
    return Completable.create {
        deleteResultsInternal(*results)
        it.onComplete()
    }
}
