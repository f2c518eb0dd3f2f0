package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.cellular.SignalStrength
import com.alvavia.usurvey.logic.cellular.SignalHistory
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import io.reactivex.functions.Function

/**
 * Always produces one line. Each point's x is sample time minus now in milliseconds, so past
 * samples are negative: a sample from 5 s ago plots at -5000. A sample with no signal is plotted
 * at the dbm of SignalStrength.unavailable(), so it does not break the line.
 */
internal object CellularChartMapper : Function<SignalHistory, WirelessChart.Model> {
    override fun apply(it: SignalHistory): WirelessChart.Model {
        val now = System.currentTimeMillis()
        val type = WirelessChart.Type.CELLULAR_SIGNAL

        // Points are (time offset from now, signal value)
        val series = listOf(
                WirelessChart.Line(
                        it.samples.map { sample ->
                            Pair(
                                    (sample.timestamp - now).toFloat(),
                                    (sample.signal ?: SignalStrength.unavailable()).dbm.toFloat()
                            )
                        }
                )
        )

        return WirelessChart.Model.Visible(type, series)
    }
}
