/*
 * Maps LatencyStats to a Text whose plain text is the latest sample as a string, with
 * LatencyTextProvider supplying the styled version for a given Context.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.tools.ping.LatencyStats
import com.alvavia.usurvey.presentation.text.Text
import i.a.j0.l_2

object LatencyItemMapper : l_2<LatencyStats, Text> {

    override fun e(it: LatencyStats): Text {
        it.latestSample()
        return Text.ContextText(
                text = "${it.latestSample()}",
                contextProvider = LatencyTextProvider(it)
        )
    }

}
