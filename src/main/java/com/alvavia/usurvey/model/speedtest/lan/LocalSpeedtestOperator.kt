/*
 * Speed measurement operator for a device on the local network, addressed by IP and port. Unless
 * the caller sets them, a run opens 4 connections and has no counter window.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.speedtest.measure.SpeedMeasurement

interface LocalSpeedtestOperator : SpeedMeasurement.Operator<LocalSpeedtestOperator.Params> {

    data class Params(
        val ip: String,
        val port: Int,
        override val durationMillis: Long?,
        override val minDurationMillis: Long?,
        override val connectionCount: Int = 4,
        override val measurementCounterWindowMillis: Long? = null
    ) : SpeedMeasurement.Params
}
