/*
 * Groups an identification row and its environment row, both embedded from one joined query row,
 * with every measurement whose resultId equals the identification's id.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import androidx.room.Embedded
import androidx.room.Relation

data class SpeedtestResult(
    @Embedded val id: SpeedtestIdentification,
    @Embedded val environment: SpeedtestEnvironment,
    @Relation(
        parentColumn = SpeedtestIdentification.COLUMN_ID,
        entityColumn = SpeedtestMeasurement.COLUMN_RESULT_ID
    )
    val measurements: List<SpeedtestMeasurement>
)
