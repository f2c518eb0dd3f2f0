/*
 * Builds a four-row latency widget model and shares it as one stream. Each row comes from a host
 * stream that pings the current address through the latency service and turns each sample into a
 * PingResult. Three rows use fixed hosts. The gateway row follows the connection state, so its
 * target changes with the network. The state property combines the latest result of each row, maps
 * each to a displayed Host entry, and replays the last model to new subscribers.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.latency.LatencyCheckMode
import com.alvavia.usurvey.network.Latency
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextColor
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.util.UnitSpannableBuilder
import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class NetworkLatencyWidgetOperatorImpl(
    private val hostnameLatencyService: HostnameLatencyService,
    private val networkConnectionManager: NetworkConnectionManager
) : NetworkLatencyWidgetOperator {

    private val googleLatency = newLatencyStream(
        hostname = Text.Resource(R.string.speedtest_board_ping_host_google),
        host = Flowable.just(NullableValue(HostnameLatencyService.CommonHost.GOOGLE.hostname))
    )

    private val facebookLatency = newLatencyStream(
        hostname = Text.Resource(R.string.speedtest_board_ping_host_facebook),
        host = Flowable.just(NullableValue(HostnameLatencyService.CommonHost.FACEBOOK.hostname))
    )

    private val googleDNSLatency = newLatencyStream(
        hostname = Text.String("8.8.8.8"),
        host = Flowable.just(NullableValue(HostnameLatencyService.CommonHost.GOOGLE_DNS.hostname))
    )

    /**
     * The address is null when the connection has no IPv4 address or gateway, which gives
     * Unavailable. distinctUntilChanged stops other state changes from restarting the ping.
     */
    private val gatewayLatency = newLatencyStream(
        hostname = Text.Resource(R.string.network_topology_network_gateway),
        host = networkConnectionManager.state
            .map { NullableValue(it.ipv4Address?.gateway?.hostAddress) }
            .distinctUntilChanged()
    )

    /**
     * combineLatest emits only once every source has emitted, so the Unavailable start value in
     * each stream lets a model appear before any ping finishes. refCount shares one upstream
     * subscription and drops it when the last subscriber leaves.
     */
    override val state: Flowable<NetworkLatencyWidget.Model> = Flowables.combineLatest(
        googleLatency, facebookLatency, googleDNSLatency, gatewayLatency
    ) { t1, t2, t3, t4 ->
        NetworkLatencyWidget.Model(
            asHostLatencyModel(t1),
            asHostLatencyModel(t2),
            asHostLatencyModel(t3),
            asHostLatencyModel(t4)
        )
    }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * switchMap cancels the previous address's stats when the address changes. A null address
     * yields Unavailable, and a sample without an average yields Failed. An average of 42 ms
     * yields Success(hostname, 42).
     */
    private fun newLatencyStream(hostname: Text, host: Flowable<NullableValue<String>>) = host
        .distinctUntilChanged()
        .switchMap { (address) ->
            address?.let {
                hostnameLatencyService.stats(it, LatencyCheckMode.DEFAULT)
                    .map { stats ->
                        stats.latencyAvg()
                            ?.let { PingResult.Success(hostname, it.millis.toLong()) }
                            ?: PingResult.Failed(hostname)
                    }
            } ?: Flowable.just(PingResult.Unavailable(hostname))
        }
        .startWith(PingResult.Unavailable(hostname))
        .distinctUntilChanged()

    /**
     * The Success colour comes from the Latency level for the millis value, narrowed to Int.
     */
    private fun asHostLatencyModel(result: PingResult) = when (result) {
        is PingResult.Unavailable -> NetworkLatencyWidget.Host(
            hostname = result.hostname,
            entry = Text.Resource(com.alvavia.usurvey.R.string.no_data)
        )
        is PingResult.Success -> NetworkLatencyWidget.Host(
            hostname = result.hostname,
            entry = UnitSpannableBuilder.newText(
                value = Text.String(result.millis.toString()),
                unit = Text.Resource(com.alvavia.usurvey.R.string.unit_ms),
                color = Latency.fromMillis(result.millis.toInt()).getTextColor()
            )
        )
        is PingResult.Failed -> NetworkLatencyWidget.Host(
            hostname = result.hostname,
            entry = Text.Resource(R.string.not_available)
        )
    }

    /**
     * Data-class equality lets distinctUntilChanged drop repeated identical results.
     */
    private sealed class PingResult {
        abstract val hostname: Text

        data class Unavailable(override val hostname: Text) : PingResult()
        data class Success(override val hostname: Text, val millis: Long) : PingResult()
        data class Failed(override val hostname: Text) : PingResult()
    }
}
