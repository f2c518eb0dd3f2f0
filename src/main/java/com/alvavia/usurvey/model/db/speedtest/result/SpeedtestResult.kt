package com.alvavia.usurvey.model.db.speedtest.result

/**
 * Groups one identification, its environment and its measurements; the DAO stores and reads it as
 * one unit.
 */
data class SpeedtestResult(
    val id: SpeedtestIdentification,
    val environment: SpeedtestEnvironment,
    val measurements: List<SpeedtestMeasurement>
)
