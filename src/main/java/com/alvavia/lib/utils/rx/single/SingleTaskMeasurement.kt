/*
 * Times the receiver from subscription until it succeeds, fails or is disposed; for example, a
 * start at 1000 and an end at 1250 reports 250 ms.
 */
package com.alvavia.lib.utils.rx.single

import io.reactivex.Single

fun <T> Single<T>.measureDuration(
  measurementHandler: (durationMs: Long) -> Unit = { }
): Single<T> {
  return single { System.currentTimeMillis() }
    .flatMap { startTime ->
      doFinally {
        val duration = System.currentTimeMillis() - startTime
        measurementHandler(duration)
      }
    }
}
