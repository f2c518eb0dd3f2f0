/*
 * Runs action on subscribe; a null result or any thrown Throwable is passed to onError.
 */
package com.alvavia.lib.utils.rx.single

import io.reactivex.Single

fun <T> single(action: () -> T): Single<T> {
  return Single.create<T> { emitter ->
    try {
      emitter.onSuccess(action()!!)
    } catch (e: Throwable) {
      emitter.onError(e)
    }
  }
}
