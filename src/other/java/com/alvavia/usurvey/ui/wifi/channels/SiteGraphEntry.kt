/*
 * Adapts a frequency, channel width and signal into a trapezoid chart entry.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidEntry

const val topBottomDifference = 8f

/**
 * The third argument is 8 less than the fourth, so width 20 passes 12 and 20.
 */
class SiteGraphEntry(frequency: Float, channelWidth: Float, signal: Float): TrapezoidEntry(
        frequency,
        signal,
        channelWidth - topBottomDifference,
        channelWidth)
