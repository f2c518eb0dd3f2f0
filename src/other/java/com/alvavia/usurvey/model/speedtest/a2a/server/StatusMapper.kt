/*
 * Turns each Long tick into a fresh status snapshot from the provider; the tick value itself is
 * ignored.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.functions.Function

internal class StatusMapper(
        private val newStatus: StatusProvider
) : Function<Long, App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus> {

    override fun apply(t: Long): App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus {
        return newStatus()
    }
}
