/*
 * Contract for a speed test server: its address, a ping, and a Long stream per test direction.
 */
package com.alvavia.usurvey.model.speedtest.network.server

import com.alvavia.usurvey.model.speedtest.SpeedtestType

import io.reactivex.Observable
import io.reactivex.Single

interface SpeedtestServerClient {

    val serverAddress: String

    fun ping(): Single<SpeedTestPingResponse>

    fun speedTest(type: SpeedtestType): Observable<Long>

}
