package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import io.reactivex.functions.Function

/**
 * Always produces one line. Each point's x is sample time minus now in milliseconds, so past
 * samples are negative: a sample from 5 s ago plots at -5000. A sample with no signal is plotted
 * at the dbm of CellSignalStrength.Unavailable, so it does not break the line.
 */
internal object CellularChartMapper : Function<CellSignal.CellSignalState, WirelessChart.Model> {
    override fun apply(it: CellSignal.CellSignalState): WirelessChart.Model {
        val now = System.currentTimeMillis()
        val type = WirelessChart.Type.CELLULAR_SIGNAL

        // Points are (time offset from now, signal value)
        val series = listOf(
                WirelessChart.LineSegment(
                        it.history.map { sample ->
                            Pair(
                                    (sample.timestamp - now).toFloat(),
                                    (sample.signal ?: CellSignalStrength.Unavailable).dbm.toFloat()
                            )
                        }
                )
        )

        return WirelessChart.Model.Available(type, series)
    }
}
