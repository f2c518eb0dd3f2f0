package com.alvavia.usurvey.ui.wireless.obsatix

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.network.PacketLoss
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

/**
 * The signal mapper measures the link it walks with: the gateway of the current connection is
 * pinged (the address the network topology gives it, else the one the connection routes to).
 * Analytics is handed in, but no event of the program names a latency report, so none is sent.
 */
class ObsaTixLatencyOperatorImpl(
    hostnameLatencyService: HostnameLatencyService,
    dnsResolveLatencyService: DnsResolveLatencyService,
    networkConnectionManager: NetworkConnectionManager,
    analytics: Analytics,
    networkTopologyOperator: NetworkTopology.Operator
) : ObsaTixLatencyOperator {

    /** Null while there is no connection, or no gateway known for it. */
    private val gateway: Flowable<NullableValue<String>> = Flowables
        .combineLatest(
            networkConnectionManager.state,
            networkTopologyOperator.gateway
        ) { connection, (topologyGateway) ->
            NullableValue(
                connection.takeIf { it.state == NetworkConnection.State.CONNECTED }?.let {
                    topologyGateway?.ip ?: (it.ipv4Address ?: it.ipv6Address)?.gateway?.hostAddress
                }
            )
        }
        .distinctUntilChanged()

    /**
     * A ping is matched with the newest DNS check made before it; a lost ping counts as full loss.
     * Without a gateway there are no results.
     */
    override val results: Flowable<List<ObsaTixLatencyOperator.Result>> = gateway
        .switchMap { (host) ->
            if (host == null) Flowable.just(emptyList())
            else Flowables.combineLatest(
                hostnameLatencyService.stats(host),
                dnsResolveLatencyService.observe()
            ) { stats, dns ->
                stats.history.map { (timestamp, latency) ->
                    ObsaTixLatencyOperator.Result(
                        timestamp = timestamp,
                        latency = latency,
                        dnsLatency = dns.history.lastOrNull { it.timestamp <= timestamp }?.value,
                        packetLoss = PacketLoss.fromRatio(if (latency == null) 1f else 0f)
                    )
                }
            }
        }
        .replay(1)
        .refCount()
}
