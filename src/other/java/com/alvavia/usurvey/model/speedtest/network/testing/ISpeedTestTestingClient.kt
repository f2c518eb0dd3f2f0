package com.alvavia.usurvey.model.speedtest.network.testing

import com.alvavia.usurvey.model.speedtest.SpeedTestType

import io.reactivex.Observable

/**
 * Client for a speed test server at serverAddress.
 */
interface ISpeedTestTestingClient {

    val serverAddress: String

    fun ping(): Observable<SpeedTestPingResponse>

    /**
     * [resultWindowMillis] is the length of a single result window, [connectionCount] defaults to 1
     */
    fun speedTest(type: SpeedTestType, durationSecs: Int, resultWindowMillis: Long, connectionCount: Int = 1):
            Observable<SpeedTestTestingResult>

}
