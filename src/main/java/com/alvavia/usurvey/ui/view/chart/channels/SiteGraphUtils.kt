package com.alvavia.usurvey.ui.view.chart.channels

object SiteGraphUtils {

    // Signal in dBm is shifted by 100 so that it is drawn as a positive graph value
    fun translateSignalToGraphValue(signal: Int): Float = 100f + signal

    fun translateGraphValueToSignal(graphValue: Float): Int = Math.round(graphValue) - 100

}
