/*
 * Labels Y axis ticks with signal levels mapped back from chart values, e.g. 35.4 shows -65.
 */
package com.alvavia.usurvey.ui.view.chart.channels

import com.github.mikephil.charting.formatter.ValueFormatter

internal class RssiReversedYAxisFormatterFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = SignalChartUtils.translateChartValueToSignal(value).toString()

}
