/*
 * Sets an access point item's value to its formatted latency and clears its quality; when no
 * latency text results, a dashed not-available text is used instead.
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.R
import formatting.toLatencyText
import latency.LatencyStats
import mapperitems.ApItem
import pu.b_2
import uires.TextRes

internal object ApLatencyCombiner : b_2<ApItem, LatencyStats, ApItem> {

    private fun combine(apModel: ApItem, latencyStats: LatencyStats): ApItem {
        var valueResource: TextRes? = latencyStats.latency?.let { it.toLatencyText(highlight = true) }
        if (valueResource == null) {
            valueResource = TextRes.Res(R.string.value_not_available_dashed)
        }
        // Quality is set to null, so any rating the item carried is dropped.
        return apModel.copy(value = valueResource, quality = null)
    }

    override fun apply(t1: ApItem, t2: LatencyStats) = combine(t1, t2)
}
