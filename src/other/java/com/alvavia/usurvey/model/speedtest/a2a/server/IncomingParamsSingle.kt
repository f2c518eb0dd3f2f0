/*
 * Supplies a Single that emits the params captured at construction, cast to T, on each
 * subscription.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class IncomingParamsSingle<T> internal constructor(
        private val params: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams
) : SingleOnSubscribe<T> {

    @Throws(Exception::class)
    override fun subscribe(it: SingleEmitter<T>) {
        try {
            // Unchecked cast: a mismatched T surfaces later at the consumer, not here.
            @Suppress("UNCHECKED_CAST")
            it.onSuccess(params as T)
        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
