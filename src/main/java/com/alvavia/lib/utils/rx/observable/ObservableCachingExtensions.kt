/*
 * Puts the startWith item, through notReplayingMaybe, ahead of the receiver stream and shares the
 * result so that later subscribers also get the latest item.
 */
package com.alvavia.lib.utils.rx.observable

import com.jakewharton.rx.replayingShare
import com.alvavia.lib.utils.rx.flowable.notReplayingMaybe
import io.reactivex.Observable

/**
 * replay(1).refCount() connects upstream on the first subscriber and disconnects when the last one
 * leaves.
 */
fun <T> Observable<T>.replayingConnectable(startWith: T): Observable<T> {
  return compose { hotStream: Observable<T> ->
    Observable.concat(listOf(notReplayingMaybe(startWith).toObservable(), hotStream))
  }.replay(1).refCount()
}

fun <T> Observable<T>.replayingShare(startWith: T): Observable<T> {
  return compose { hotStream: Observable<T> ->
    Observable.concat(listOf(notReplayingMaybe(startWith).toObservable(), hotStream))
  }.replayingShare()
}
