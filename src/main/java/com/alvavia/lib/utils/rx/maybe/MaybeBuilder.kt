/*
 * Wraps an action as a Maybe that succeeds on a non-null result and completes empty on null.
 */
package com.alvavia.lib.utils.rx.maybe

import io.reactivex.Maybe

fun <T> maybe(action: () -> T?): Maybe<T> =
  Maybe.create<T> { emitter ->
    action()?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
  }
