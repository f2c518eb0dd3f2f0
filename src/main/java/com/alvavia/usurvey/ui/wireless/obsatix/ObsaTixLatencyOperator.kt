package com.alvavia.usurvey.ui.wireless.obsatix

import com.alvavia.usurvey.network.Latency
import com.alvavia.usurvey.network.PacketLoss
import io.reactivex.Flowable

/**
 * The signal mapper's latency measurement: each ping of the latency host, with whether DNS
 * resolved at that time.
 */
interface ObsaTixLatencyOperator {

    val results: Flowable<List<Result>>

    data class Result(
        val timestamp: Long,
        val latency: Latency?,
        val dnsLatency: Latency?,
        val packetLoss: PacketLoss
    )
}
