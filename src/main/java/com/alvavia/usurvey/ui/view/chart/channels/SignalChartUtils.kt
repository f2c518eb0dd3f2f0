/*
 * Maps a signal to a chart value by adding 100, and back by rounding and subtracting 100.
 */
package com.alvavia.usurvey.ui.view.chart.channels

object SignalChartUtils {

    fun translateChartValueToSignal(graphValue: Float): Int = Math.round(graphValue) - 100

    fun translateSignalToChartValue(signal: Int): Float = 100f + signal

}
