/*
 * Defines the two states a device latency summary can be in: unavailable, or packet-loss and
 * DNS-latency texts.
 */
package com.alvavia.usurvey.ui.view.device.latency

import com.alvavia.usurvey.ui.model.Text

object DeviceLatencyStats {

    sealed class Model {
        object Unavailable : Model()
        data class Available(val packetLoss: Text, val dnsLatency: Text) : Model()
    }

}
