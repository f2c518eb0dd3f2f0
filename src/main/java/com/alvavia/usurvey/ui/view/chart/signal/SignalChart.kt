/*
 * Plain data for the signal chart: time-stamped signal readings plus an optional best value.
 */
package com.alvavia.usurvey.ui.view.chart.signal

import com.alvavia.usurvey.common.SignalStrength

object SignalChart {

    data class Model(
        val best: SignalStrength?,
        val entries: List<Entry>
    )

    data class Entry(
        val time: Long,
        val signal: SignalStrength
    )

}
