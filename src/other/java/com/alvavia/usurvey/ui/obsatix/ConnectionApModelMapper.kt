/*
 * Fills an access point item with the connected signal text and a quality label taken from the
 * connection state; for any state other than Connected, both value and quality become null.
 */
package com.alvavia.usurvey.ui.obsatix

import formatting.toQualityText
import formatting.toSignalText
import mapperitems.ApItem
import measurement.SignalQuality
import measurement.SignalReading
import pu.b_2
import wificonnection.WifiConnectionState

internal object ConnectionApModelMapper : b_2<ApItem, WifiConnectionState, ApItem> {

    private fun combine(apModel: ApItem, connectionState: WifiConnectionState): ApItem {
        // The safe cast gives null for any state other than Connected, so every later step
        // short-circuits to null.
        val connected = connectionState as? WifiConnectionState.Available.Connected
        val connectedAgo = connected?.signal?.toSignalText(highlight = true)
        val connectedRssiLevel = connected?.signal?.quality
            ?.let {
                // Maps the reading's quality one to one onto SignalQuality before formatting, with
                // the label not animated.
                when (it) {
                    SignalReading.Quality.POOR -> SignalQuality.POOR
                    SignalReading.Quality.GOOD -> SignalQuality.GOOD
                    SignalReading.Quality.EXCELLENT -> SignalQuality.EXCELLENT
                }
            }
            ?.let { it.toQualityText(animated = false) }
        return apModel.copy(value = connectedAgo, quality = connectedRssiLevel)
    }

    override fun apply(t1: ApItem, t2: WifiConnectionState) = combine(t1, t2)
}
