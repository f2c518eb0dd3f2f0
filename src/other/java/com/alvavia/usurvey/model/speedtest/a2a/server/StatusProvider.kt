/*
 * Builds a status snapshot of one connection on each call, pairing the fixed params with the
 * current transmitted count and open flag read from shared atomics.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal class StatusProvider(
        private val params: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams,
        private val transmitted: AtomicLong,
        private val isOpen: AtomicBoolean
) : () -> App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus {

    override fun invoke(): App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus {
        // The two atomics are read separately, so a snapshot is not atomic across both.
        return App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus(
                id = params.id,
                endpoint = params.endpoint,
                type = params.type,
                transmitted = transmitted.get(),
                isOpen = isOpen.get()
        )
    }
}
