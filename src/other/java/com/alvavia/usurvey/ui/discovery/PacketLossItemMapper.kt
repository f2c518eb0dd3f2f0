/*
 * Chooses the packet loss text in three tiers: null reachable gives no-data styling, a missing
 * loss sample gives not-available styling, and otherwise the sample value decides.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.tools.ping.LatencyStats
import com.alvavia.usurvey.presentation.text.Text
import i.a.j0.l_2

object PacketLossItemMapper : l_2<LatencyStats, Text> {

    override fun e(it: LatencyStats): Text {
        return if (it.reachable != null) {
            val loss = it.lossSample()
            if (loss != null) {
                // For example, a value of 0 gives the perfect string resource, while 3 goes to
                // PacketLossPercentProvider and shows as "3 %".
                if (loss.value < 1) {
                    Text.ResourceText(resId = R.string.discovered_device_detail_packet_loss_perfect)
                } else {
                    Text.ContextText(text = "${loss.value}", contextProvider = PacketLossPercentProvider(loss))
                }
            } else{
                  Text.ContextText("${it.lossValue}" , contextProvider = NotAvailableTextProvider)

            }
        } else {
            Text.ContextText("${it.lossValue}" , contextProvider = NoDataTextProvider)
        }
    }
}
