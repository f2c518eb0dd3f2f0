/*
 * Chart entry whose third argument is the channel width minus topBottomDifference and whose fourth
 * is the full width. For example, a width of 20 passes 12 and 20.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidEntry

const val topBottomDifference = 8f

class SiteGraphEntry(frequency: Float, channelWidth: Float, signal: Float)
    : TrapezoidEntry(frequency, signal, channelWidth - topBottomDifference, channelWidth)
