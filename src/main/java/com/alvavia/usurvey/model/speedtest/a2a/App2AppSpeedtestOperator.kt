/*
 * Carries the settings one app-to-app measurement needs: the peer address, the full and minimum
 * duration, and the number of parallel connections.
 */
package com.alvavia.usurvey.model.speedtest.a2a

import com.alvavia.usurvey.model.speedtest.measure.SpeedMeasurement

interface App2AppSpeedtestOperator : SpeedMeasurement.Operator<App2AppSpeedtestOperator.Params> {

    data class Params(
            val ip: String,
            val port: Int,
            override val durationMillis: Long,
            override val minDurationMillis: Long,
            override val connectionCount: Int
    ) : SpeedMeasurement.Params {
        /**
         * Only Params itself can assign this, and nothing here does, so it stays null.
         */
        override var measurementCounterWindowMillis: Long? = null
            private set
    }
}
