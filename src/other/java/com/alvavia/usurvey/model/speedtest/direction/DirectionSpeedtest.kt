/*
 * Defines a speed test in one direction over a list of servers that reports its progress as an
 * Observable stream of DirectionSpeedtestState.
 */
package com.alvavia.usurvey.model.speedtest.direction

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.SpeedtestType

import io.reactivex.Observable

interface DirectionSpeedtest {

    fun speedTest(
        servers: Array<SpeedtestServer>,
        token: String,
        type: SpeedtestType,
        durationSecs: Int,
        resultWindowMillis: Long
    ): Observable<DirectionSpeedtestState>

}
