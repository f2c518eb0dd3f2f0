package com.alvavia.usurvey.model.network.ping

import com.alvavia.usurvey.model.network.ping.pinger.Pinger

data class PingManagerStatus(
        val reachable: Boolean?,
        val latencyMs: Int?,
        val packetLoss: Double?,
        val results: List<Pinger.Response>
) {

    /**
     * Packet loss percentage based on [packetLoss], null if unknown.
     */
    val packetLossPercentage: Int? = packetLoss?.let { (it * 100).toInt() }
}
