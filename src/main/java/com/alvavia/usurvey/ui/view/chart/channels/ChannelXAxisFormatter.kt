/*
 * Labels X axis ticks with the channel number that WifiChannelUtils gives for the tick value,
 * truncated to an integer frequency.
 */
package com.alvavia.usurvey.ui.view.chart.channels

import com.github.mikephil.charting.formatter.ValueFormatter
import com.alvavia.usurvey.wifi.WifiChannelUtils

internal class ChannelXAxisFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = WifiChannelUtils.frequencyToChannel(value.toInt()).toString()

}
