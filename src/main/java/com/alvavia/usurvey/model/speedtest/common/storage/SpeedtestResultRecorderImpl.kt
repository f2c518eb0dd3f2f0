package com.alvavia.usurvey.model.speedtest.common.storage

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.lib.utils.rx.single.completeOnSuccess
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState
import com.alvavia.usurvey.model.speedtest.internet.mainTestServer
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

class SpeedtestResultRecorderImpl(
    private val resultManager: SpeedtestResult.Manager,
    private val networkConnection: NetworkConnectionManager,
    private val wifiConnection: WifiConnection.Manager,
    private val statistics: DeviceStatistics.Manager,
    private val topology: NetworkTopology.Operator,
    private val discoveryManager: DiscoveryManager
) : SpeedtestResultRecorder {

    override fun store(state: Speedtest.State, highestReachedRates: LinkSpeed?): Flowable<Speedtest.StepState<SpeedtestResult>> {

        // Each source contributes only its first emission, so the stored record is a snapshot
        // taken when this Single is subscribed. If any source completes without emitting, or the
        // state is of an unknown type, the whole store fails.
        return Singles.zip(
            getMeasurements(state),
            networkConnection.state.firstOrError(),
            wifiConnection.connectionState.firstOrError(),
            statistics.wifiExperience.firstOrError(),
            statistics.wireless.firstOrError(),
            topology.topology.firstOrError()
        ) { measurements, connection, wifiState, experience, wifi, networkTopology ->
            val now = System.currentTimeMillis()

            val networkType = connection.type
            val dnsAddresses = connection.dns.map { it.hostAddress }
            // An SSID is recorded only when the active connection is Wi-Fi and the Wi-Fi manager
            // reports Connected. Otherwise it is null, even when Wi-Fi statistics are still
            // present.
            val wifiConnection = when {
                connection.type == NetworkConnection.Type.WIFI && wifiState is WifiConnection.State.Connected -> wifiState.ssid
                else -> null
            }

            val wirelessConnectionDetails = SpeedtestResult.WirelessConnectionDetails(
                wifiConnection,
                experience.current,
                wifi.apName,
                wifi.ieeeMode,
                wifi.signal,
                wifi.signalAp,
                wifi.channel,
                wifi.channelWidth,
                highestReachedRates ?: wifi.rate
            )

            SpeedtestResult(
                cloudId = (state.resultProcessed.nullableData as Speedtest.ResultProcessingOutput?)?.cloudId,
                unifiControllerId = (state.resultProcessed.nullableData as Speedtest.ResultProcessingOutput?)?.unifiControllerId,
                connection = networkType,
                timestamp = now,
                dnsServers = dnsAddresses,
                topology = networkTopology,
                wireless = wirelessConnectionDetails,
                measurements = measurements
            )
        }
            .subscribeOn(Schedulers.io())
            .flatMap { result -> resultManager.store(result) }
            .map { speedtestReport ->
                @Suppress("UNCHECKED_CAST")
                Speedtest.StepState.Finished.Success(speedtestReport) as Speedtest.StepState<SpeedtestResult>
            }
            .toFlowable()
            .startWith(Speedtest.StepState.InProgress(null))
    }

    /**
     * This runs after the report step. It requires both a stored Success result and a Success
     * report on the state, and overwrites only the two result IDs on the stored record.
     */
    override fun updateWithReportResult(state: Speedtest.State): Flowable<Speedtest.StepState<SpeedtestResult>> {
        return Single
            .create<SpeedtestResult> { emitter ->
                try {
                    val result = (state.result as? Speedtest.StepState.Finished.Success<SpeedtestResult>)?.data
                        ?: throw IllegalStateException("result must be already prepared")
                    // Reporting results are read only for the three known state types. Any other
                    // type fails the step instead of updating the record.
                    val reportResult = when (state) {
                        is InternetSpeedtestState ->
                            state.resultReported as? Speedtest.StepState.Finished.Success<SpeedtestResultReporter.Result>
                        is App2AppSpeedtestState ->
                            state.resultReported as? Speedtest.StepState.Finished.Success<SpeedtestResultReporter.Result>
                        is LocalSpeedtestState ->
                            state.resultReported as? Speedtest.StepState.Finished.Success<SpeedtestResultReporter.Result>
                        else ->
                            throw IllegalStateException("unknown speedtest type")
                    }?.data ?: throw IllegalStateException("result not yet reported")

                    emitter.onSuccess(
                        result.copy(
                            cloudId = reportResult.serverResultId,
                            unifiControllerId = reportResult.unifiControllerResultID
                        )
                    )
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            .completeOnSuccess { updatedResult -> resultManager.update(updatedResult) }
            .subscribeOn(Schedulers.io())
            .map { speedtestReport ->
                @Suppress("UNCHECKED_CAST")
                Speedtest.StepState.Finished.Success(speedtestReport) as Speedtest.StepState<SpeedtestResult>
            }
            .toFlowable()
            .startWith(Speedtest.StepState.InProgress(null))
    }

    /**
     * Dispatches on the runtime state type. Wrapping the state in a Single makes an unknown type
     * surface as an onError instead of a thrown exception.
     */
    private fun getMeasurements(state: Speedtest.State): Single<List<SpeedtestResult.Measurement>> {
        return Single.create<Speedtest.State> { emitter ->
            try {
                emitter.onSuccess(state)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
            .flatMap { nonNullSpeedTestState ->
                when (nonNullSpeedTestState) {
                    is App2AppSpeedtestState -> getMeasurements(nonNullSpeedTestState)
                    is InternetSpeedtestState -> getMeasurements(nonNullSpeedTestState)
                    is LocalSpeedtestState -> getMeasurements(nonNullSpeedTestState)
                    else -> Single.error(IllegalStateException("unknown speedtest state type"))
                }
            }
    }

    private fun getMeasurements(state: InternetSpeedtestState): Single<List<SpeedtestResult.Measurement>> {
        val measurement1 = internetEndpoint(state)
        val measurement2 = gatewayEndpoint(state)
        return Singles
            .zip(
                measurement1,
                measurement2
            ) { toInternetEndpoint, (toLocalEndpoint) ->
                mutableListOf<SpeedtestResult.Measurement>()
                    .apply {
                        add(SpeedtestResult.Measurement(
                            type = SpeedtestType.INTERNET,
                            endpoint = toInternetEndpoint,
                            latency = state.getServerLatencyMillis(),
                            downloadSpeedBps = when {
                                // A skipped step records a null rate. Any other state must already
                                // hold data, and if it does not, error() fails the Single.
                                state.downloadState is Speedtest.StepState.Finished.Skipped -> null
                                else -> (state.downloadState.nullableData ?: error("download must be ended at this point")).bitsPerSecond
                            },
                            uploadSpeedBps = when {
                                state.uploadState is Speedtest.StepState.Finished.Skipped -> null
                                else -> (state.uploadState.nullableData ?: error("upload must be ended at this point")).bitsPerSecond
                            }
                        ))
                        // Only a gateway download that finished with Success adds a LOCAL
                        // measurement; Skipped, Failed or unfinished gateway states leave the list
                        // with just the INTERNET entry. Because of this guard, the Skipped branch
                        // for the gateway download below is never taken.
                        if (state.downloadGatewayState is Speedtest.StepState.Finished.Success) {
                            add(SpeedtestResult.Measurement(
                                type = SpeedtestType.LOCAL,
                                endpoint = toLocalEndpoint ?: error("failed to obtain gateway endpoint"),
                                latency = null,
                                downloadSpeedBps = when {
                                    state.downloadGatewayState is Speedtest.StepState.Finished.Skipped -> null
                                    else -> (state.downloadGatewayState.nullableData
                                        ?: error("gateway download must be ended at this point")).bitsPerSecond
                                },
                                uploadSpeedBps = when {
                                    state.uploadGatewayState is Speedtest.StepState.Finished.Skipped -> null
                                    else -> (state.uploadGatewayState.nullableData
                                        ?: error("gateway upload must be ended at this point")).bitsPerSecond
                                }
                            ))
                        }
                    }
            }
    }

    /**
     * A LOCAL test yields exactly one measurement, addressed by the IP in the test params.
     */
    private fun getMeasurements(state: LocalSpeedtestState) = endpoint(state).map { localTestEndpoint ->
        listOf(
            SpeedtestResult.Measurement(
                type = SpeedtestType.LOCAL,
                endpoint = localTestEndpoint,
                latency = state.getServerLatencyMillis(),
                downloadSpeedBps = when {
                    state.downloadState is Speedtest.StepState.Finished.Skipped -> null
                    else -> (state.downloadState.nullableData ?: error("download must be ended at this point")).bitsPerSecond
                },
                uploadSpeedBps = when {
                    state.uploadState is Speedtest.StepState.Finished.Skipped -> null
                    else -> (state.uploadState.nullableData ?: error("upload must be ended at this point")).bitsPerSecond
                }
            )
        )
    }

    /**
     * An APP_TO_APP test yields exactly one measurement. Its endpoint falls back to the peer name
     * from the params when discovery does not know the IP.
     */
    private fun getMeasurements(state: App2AppSpeedtestState) = endpoint(state).map { localTestEndpoint ->
        listOf(
            SpeedtestResult.Measurement(
                type = SpeedtestType.APP_TO_APP,
                endpoint = localTestEndpoint,
                latency = state.getServerLatencyMillis(),
                downloadSpeedBps = when {
                    state.downloadState is Speedtest.StepState.Finished.Skipped -> null
                    else -> (state.downloadState.nullableData ?: error("download must be ended at this point")).bitsPerSecond
                },
                uploadSpeedBps = when {
                    state.uploadState is Speedtest.StepState.Finished.Skipped -> null
                    else -> (state.uploadState.nullableData ?: error("upload must be ended at this point")).bitsPerSecond
                }
            )
        )
    }

    private fun endpoint(state: LocalSpeedtestState): Single<SpeedtestResult.Endpoint.Local> =
        discoveryManager.discover()
            .firstOrError()
            .map { discoveryResult ->
                val discoveryItem = discoveryResult.data?.find { it.ipAddressString == state.params.ip }
                SpeedtestResult.Endpoint.Local(
                    serverAddress = state.params.ip,
                    name = discoveryItem?.displayName,
                    productImageEngine = discoveryItem?.resultUnifi?.iconRequest?.engine,
                    productImageId = discoveryItem?.resultUnifi?.iconRequest?.deviceId?.toIntOrNull(),
                    ubntProduct = discoveryItem?.product,
                    productModel = discoveryItem?.model,
                    wifiExperience = discoveryItem?.wifiExperience
                )
            }

    private fun endpoint(state: App2AppSpeedtestState): Single<SpeedtestResult.Endpoint.App2App> =
        discoveryManager.discover()
            .firstOrError()
            .map { discoveryResult ->
                val discoveryItem = discoveryResult.data?.find {
                    it.ipAddressString == state.params.ip
                }
                SpeedtestResult.Endpoint.App2App(
                    serverAddress = state.params.ip,
                    name = discoveryItem?.displayName ?: state.params.name,
                    productImageEngine = discoveryItem?.resultUnifi?.iconRequest?.engine,
                    productImageId = discoveryItem?.resultUnifi?.iconRequest?.deviceId?.toIntOrNull(),
                    ubntProduct = discoveryItem?.product,
                    productModel = discoveryItem?.model,
                    wifiExperience = discoveryItem?.wifiExperience,
                    serverType = discoveryItem?.resultUbntTcpSpeedtest?.type
                )
            }

    /**
     * Emits an empty NullableValue when the evaluated params carry no gateway IP, so the zip in
     * the internet measurement path still gets a value. Any gateway-tagged discovery item is used
     * for the device details; its IP is not compared with gatewayIP.
     */
    private fun gatewayEndpoint(state: InternetSpeedtestState): Single<NullableValue<SpeedtestResult.Endpoint.Local>> =
        (state.serverEvaluation.nullableData as InternetSpeedtest.CombinedTestParams?)
            ?.gatewayServerIP
            ?.let { gatewayIP ->
                discoveryManager.discover()
                    .firstOrError()
                    .map { discoveryResult ->
                        val discoveryItem = discoveryResult.data?.find { discoveryItem ->
                            discoveryItem.resultGateway != null
                        }
                        NullableValue(
                            SpeedtestResult.Endpoint.Local(
                                serverAddress = gatewayIP,
                                name = discoveryItem?.displayName,
                                productImageEngine = discoveryItem?.resultUnifi?.iconRequest?.engine,
                                productImageId = discoveryItem?.resultUnifi?.iconRequest?.deviceId?.toIntOrNull(),
                                ubntProduct = discoveryItem?.product,
                                productModel = discoveryItem?.model,
                                wifiExperience = discoveryItem?.wifiExperience
                            )
                        )
                    }
            } ?: Single.just(NullableValue<SpeedtestResult.Endpoint.Local>(null))

    private fun internetEndpoint(state: InternetSpeedtestState): Single<SpeedtestResult.Endpoint.InternetServer> {
        return Single.create<SpeedtestResult.Endpoint.InternetServer> { emitter ->
            try {
                // Building the endpoint inside Single.create turns a missing main server or URL
                // into an onError on the Single instead of an exception thrown while the chain is
                // assembled.
                val internetServer = state.mainTestServer ?: error("main server must already fe available when reporting result")
                val result = when (internetServer) {
                    is InternetSpeedtest.Server.Nearby -> SpeedtestResult.Endpoint.InternetServer.UbntServerProvider(
                        name = internetServer.provider,
                        url = internetServer.providerUrl,
                        serverCountry = internetServer.country,
                        serverCity = internetServer.city,
                        serverAddress = internetServer.url ?: error("url must be not null here since test could never start")
                    )
                    is InternetSpeedtest.Server.ISP -> SpeedtestResult.Endpoint.InternetServer.ISP(
                        name = internetServer.provider,
                        serverAddress = internetServer.url ?: error("url must be not null here since test could never start")
                    )
                }
                emitter.onSuccess(result)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Latency is known only for internet tests, taken from the manual server or the ready
     * auto-selected main server. Every other case, including Auto states that are not Ready and
     * other test types, returns null.
     */
    private fun Speedtest.State.getServerLatencyMillis(): Int? {
        return when (this) {
            is InternetSpeedtestState ->
                (this.serverEvaluation.nullableData as InternetSpeedtest.CombinedTestParams?)
                    ?.internetServerState
                    ?.let { state ->
                        when (state) {
                            is InternetSpeedtest.ServerManager.TestServerState.Manual -> state.server
                            is InternetSpeedtest.ServerManager.TestServerState.Auto.Ready -> state.mainServer
                            else -> null
                        }
                    }
                    ?.latencyMillis
            else -> null
        }
    }

}
