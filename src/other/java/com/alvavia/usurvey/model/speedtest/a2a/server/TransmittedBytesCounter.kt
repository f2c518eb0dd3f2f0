/*
 * Adds each delta to the shared transmitted counter atomically; concurrent additions are not lost.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicLong

internal class TransmittedBytesCounter(private val transmitted: AtomicLong) : Consumer<Long> {
    override fun accept(delta: Long) {
        transmitted.getAndAdd(delta)
    }
}
