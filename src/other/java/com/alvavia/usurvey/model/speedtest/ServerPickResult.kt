/*
 * Maps any emitted value to the server fixed at construction, so a stream about that server yields
 * the server itself.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

import io.reactivex.functions.Function

internal class ServerPickResult(private val server: SpeedtestServer) : Function<Any, SpeedtestServer> {
    override fun apply(it: Any) = server
}
