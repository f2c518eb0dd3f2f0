/*
 * Emits the server once if its ping response reports pong and emits nothing otherwise, so a
 * flatMap using this keeps only servers that responded.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.server.SpeedTestPingResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

class SpeedtestImplProcessServerPick1Observable(private val server: SpeedtestServer) : Function<SpeedTestPingResponse, Observable<out Any>> {
    override fun apply(it: SpeedTestPingResponse): Observable<out Any> {
        return if (it.pong) Observable.just(server) else Observable.empty<Any>()
    }
}
