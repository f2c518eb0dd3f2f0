/*
 * Supplies a Single that clears the open flag and then emits a status snapshot from the provider,
 * cast to T.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class IncomingStatusSingle<T> internal constructor(
        private val isOpen: AtomicBoolean,
        private val params: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams,
        private val newStatus: StatusProvider
) : SingleOnSubscribe<T> {

    @Throws(Exception::class)
    override fun subscribe(it: SingleEmitter<T>) {
        try {
            // Cleared first so a provider reading this same flag reports the connection as closed.
            isOpen.set(false)
            // Logs a separate snapshot from the emitted one.
            Timber.v(Logging.withTreadPrefix("Finished connection worker ${params.id} by emitting - ${newStatus()}"))
            @Suppress("UNCHECKED_CAST")
            it.onSuccess(newStatus() as T)
        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
