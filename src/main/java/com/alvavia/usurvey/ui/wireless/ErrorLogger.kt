package com.alvavia.usurvey.ui.wireless

import io.reactivex.functions.Consumer

/**
 * Used with doOnError, so it only logs. The error still reaches subscribers.
 */
internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        r.a.a.d(e)
    }
}
