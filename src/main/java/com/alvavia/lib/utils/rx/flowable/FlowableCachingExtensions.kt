package com.alvavia.lib.utils.rx.flowable

import com.jakewharton.rx.replayingShare
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Emits the given value once when it is not null, else completes empty.
 */
fun <T> notReplayingMaybe(value: T?): Maybe<T> = if (value != null) Maybe.just(value) else Maybe.empty()

/**
 * The Flowable counterpart of the Observable replayingConnectable.
 */
fun <T> Flowable<T>.replayingConnectable(startWith: T?): Flowable<T> {
  return compose { hotStream: Flowable<T> ->
    Flowable.concat(listOf(notReplayingMaybe(startWith).toFlowable(), hotStream))
  }.replay(1).refCount()
}

/**
 * The Flowable counterpart of the Observable replayingShare.
 */
fun <T> Flowable<T>.replayingShare(startWith: T?): Flowable<T> {
  return compose { hotStream: Flowable<T> ->
    Flowable.concat(listOf(notReplayingMaybe(startWith).toFlowable(), hotStream))
  }.replayingShare()
}
