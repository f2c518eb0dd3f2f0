package com.alvavia.usurvey.ui.wireless.obsatix

import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.network.PacketLoss
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class ObsaTixLatencyOperatorImpl(
    hostnameLatencyService: HostnameLatencyService,
    dnsResolveLatencyService: DnsResolveLatencyService
) : ObsaTixLatencyOperator {

    /**
     * A ping is matched with the newest DNS check made before it; a lost ping counts as full loss.
     */
    override val results: Flowable<List<ObsaTixLatencyOperator.Result>> = Flowables
        .combineLatest(
            hostnameLatencyService.stats(HostnameLatencyService.CommonHost.GOOGLE),
            dnsResolveLatencyService.observe()
        ) { host, dns ->
            host.history.map { (timestamp, latency) ->
                ObsaTixLatencyOperator.Result(
                    timestamp = timestamp,
                    latency = latency,
                    dnsLatency = dns.history.lastOrNull { it.timestamp <= timestamp }?.value,
                    packetLoss = PacketLoss.fromRatio(if (latency == null) 1f else 0f)
                )
            }
        }
        .replay(1)
        .refCount()
}
