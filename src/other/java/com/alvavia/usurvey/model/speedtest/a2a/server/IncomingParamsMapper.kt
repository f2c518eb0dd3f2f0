/*
 * Adapts the server's incomingSpeedtestAction into an Rx Function, so each incoming params value
 * becomes that server's stream of connection status updates.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class IncomingParamsMapper(
        private val server: App2AppSpeedtestServerImpl
) : Function<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams, ObservableSource<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus>> {

    override fun apply(params: App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams)
            : ObservableSource<App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionStatus> {
        // Delegates straight to the server.
        return server.incomingSpeedtestAction(params)
    }
}
