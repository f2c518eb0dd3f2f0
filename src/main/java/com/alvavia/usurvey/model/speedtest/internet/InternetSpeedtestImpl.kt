/*
 * Runs an Internet speed test as a reactive state machine and emits a new InternetSpeedtestState
 * snapshot at every step change. Each call to test builds a fresh RxStateMachine seeded with the
 * default state, and processState picks a handler from the state's detailedStep. The handlers
 * cover server evaluation, token fetch, server pings, download and upload measurement against
 * Internet and gateway servers with a wait before each, then saving, reporting and updating the
 * stored result. Each handler emits copies of its input state with one field replaced. Later steps
 * read the token and server list written by earlier ones and raise an error if they are absent.
 * The shared highest-rates stream is kept subscribed while a test runs so the save step can read
 * its latest value.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.Speedtest.StepState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDivider
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.CombinedTestParams
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState.DetailedStep
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestOperator
import com.alvavia.usurvey.utility.RxStateMachine
import com.alvavia.usurvey.utility.mergeUntilThisFinishes
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * Stateless between runs apart from cachedHighestRates; every collaborator is injected, and the
 * statsCache parameter is used only to build that shared stream.
 */
class InternetSpeedtestImpl(
    private val actionTimeDivider: SpeedtestActionTimeDivider,
    private val operator: InternetSpeedtestOperator,
    private val gatewayTestOperator: LocalSpeedtestOperator,
    private val recorder: SpeedtestResultRecorder,
    private val reporter: SpeedtestResultReporter,
    private val directoryClient: UbntSpeedtestDirectoryClient,
    private val analytics: Analytics,
    private val errorProcessor: SpeedtestErrorProcessor,
    private val serverManager: InternetSpeedtest.ServerManager,
    private val clientFactory: UbntSpeedtestServerClient.Factory,
    private val discoveryManager: DiscoveryManager,
    statsCache: SpeedtestStatsCache
) : InternetSpeedtest {

    companion object {
        /**
         * Caps the number of servers passed to the speed measurement operator; server pings still
         * go to every evaluated server.
         */
        private const val SERVER_COUNT = 5
        /**
         * Converted to milliseconds in both the Internet and gateway measurement params, so 10
         * becomes 10000 ms.
         */
        private const val SPEEDTEST_LENGTH_SECONDS = 10
        private const val MIN_SPEEDTEST_LENGTH_SECONDS = 5
    }

    /**
     * replay(1) with refCount shares one upstream subscription and keeps its latest value while at
     * least one subscriber exists. Once the count drops to zero the connection is dropped, so
     * test() keeps a subscriber attached to hold the value for store().
     */
    private val cachedHighestRates: Flowable<LinkSpeed> = statsCache.cacheHighestWiFiRates()
        .replay(1)
        .refCount()

    override val type = SpeedtestType.INTERNET

    /**
     * A new state machine is created for every test run, so runs never share state.
     */
    private fun newStateProcessor(params: InternetSpeedtest.Params): RxStateMachine<InternetSpeedtestState> = object : RxStateMachine<InternetSpeedtestState>() {
        override val LOG_TAG: String = "Internet speedtest"
        override val initialState: InternetSpeedtestState = InternetSpeedtestState.getDefault(
            params = params,
            downloadRequested = params.testDownload,
            uploadRequested = params.testUpload
        )

        // Emits initialState only when subscribed, not when the machine is built.
        override val setup: Single<InternetSpeedtestState>
            get() = Single.create { it.onSuccess(initialState) }

        // Passes each emitted state to completeOnNext with a Completable that runs the error
        // processor when the state carries an error, or one that completes at once when it does
        // not.
        override fun stateProcess(state: InternetSpeedtestState): Flowable<InternetSpeedtestState> = processState(state)
            .completeOnNext {
                if (it.error != null) errorProcessor.process(SpeedtestErrorProcessor.Params(it))
                else Completable.complete()
            }

        // Logs any error at warning level on every check; the state's own finished flag alone
        // decides termination.
        override fun isFinished(state: InternetSpeedtestState): Boolean {
            if (state.error != null) Timber.w(state.error, Logging.withTreadPrefix("Error occurred while running Internet speedtest"))
            return state.finished
        }
    }

    /**
     * END returns an empty stream because there is no work left. Every other branch maps its
     * sub-result onto the same input snapshot.
     */
    private fun processState(state: InternetSpeedtestState): Flowable<InternetSpeedtestState> = when (state.detailedStep) {
        DetailedStep.SERVER_EVALUATION -> evaluateTestServers(state)
        DetailedStep.TOKEN_FETCH -> processTokenFetch(state)
        DetailedStep.SERVER_INFO_FETCH -> processServerInfoFetch(state)

        // The analytics event must complete before the wait starts, and a failure there reaches
        // the state stream as an error instead of a Failed step.
        DetailedStep.DOWNLOAD_INTERNET_SETUP -> analyticsReportTestStarted(state)
            .andThen(actionTimeDivider.process(SpeedtestActionTimeDivider.Params()))
            .map { state.copy(downloadSettedUp = it) }
        // speadMeasurement converts the raw measurement stream into InProgress updates followed by
        // a final Success or Failed.
        DetailedStep.DOWNLOAD_INTERNET -> speadMeasurement(operator.download(state.getSpeedMeasurementParams()))
            .map { state.copy(downloadState = it) }
        DetailedStep.DOWNLOAD_GATEWAY_SETUP -> actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
            .map { state.copy(downloadGatewaySettedUp = it) }
        DetailedStep.DOWNLOAD_GATEWAY -> speadMeasurement(gatewayTestOperator.download(state.getGatewaySpeedMeasurementParams()))
            .map { state.copy(downloadGatewayState = it) }

        DetailedStep.UPLOAD_INTERNET_SETUP -> actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
            .map { state.copy(uploadSettedUp = it) }
        DetailedStep.UPLOAD_INTERNET -> speadMeasurement(operator.upload(state.getSpeedMeasurementParams()))
            .map { state.copy(uploadState = it) }
        DetailedStep.UPLOAD_GATEWAY_SETUP -> actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
            .map { state.copy(uploadGatewaySettedUp = it) }
        DetailedStep.UPLOAD_GATEWAY -> speadMeasurement(gatewayTestOperator.upload(state.getGatewaySpeedMeasurementParams()))
            .map { state.copy(uploadGatewayState = it) }

        // Reads the cached highest Wi-Fi rates before recording the result; see store.
        DetailedStep.RESULT_SAVE -> store(state)
        DetailedStep.RESULT_REPORT -> reporter.process(SpeedtestResultReporter.Params(state))
            .map { state.copy(resultReported = it) }
        // Runs after RESULT_REPORT so the stored record can take in the report outcome held in the
        // state.
        DetailedStep.RESULT_UPDATE_WITH_REPORT -> recorder.updateWithReportResult(state)
            .map { state.copy(resultReportStored = it) }
        DetailedStep.END -> Flowable.empty()
    }

    // Gateway speedtest server lookup is disabled, so no gateway server is ever found
    private fun checkGatewayServerAvailability(): Maybe<String> {
        return Maybe.empty()
    }

    /**
     * takeUntil emits the first terminal server state and then completes, so only Auto.Processing
     * keeps the stream open. This lets the combined evaluation stream finish.
     */
    private fun internetServerState(): Flowable<TestServerState> = serverManager.testServerState
        .takeUntil { state ->
            when (state) {
                is TestServerState.Manual,
                is TestServerState.ISP,
                is TestServerState.Auto.Error,
                is TestServerState.Auto.Ready -> true
                is TestServerState.Auto.Processing -> false
            }
        }

    /**
     * The stream starts with InProgress(null) so observers see the step begin before any server
     * state arrives. Because no gateway IP is ever produced, each emitted state marks all four
     * gateway fields as Skipped.
     */
    private fun evaluateTestServers(state: InternetSpeedtestState): Flowable<InternetSpeedtestState> {
        // toSingle with a null default makes the gateway side emit exactly one value even when the
        // Maybe is empty. An empty Flowable would make combineLatest emit nothing.
        val gatewayServerStateStream = checkGatewayServerAvailability()
            .map(::NullableValue)
            .toSingle(NullableValue(null))
            .toFlowable()
        val internetServerStateStream = internetServerState()

        return Flowable.combineLatest(
            gatewayServerStateStream,
            internetServerStateStream,
            BiFunction<NullableValue<String>, TestServerState, StepState<CombinedTestParams>> { (gatewayServerIP), serverState ->
                when (serverState) {
                    is TestServerState.Auto.Error -> StepState.Finished.Failed<CombinedTestParams>(serverState.error)
                    is TestServerState.Manual,
                    is TestServerState.ISP,
                    is TestServerState.Auto.Ready.QuickEvaluation,
                    is TestServerState.Auto.Ready.StillProcessing,
                    is TestServerState.Auto.Ready.Finished -> StepState.Finished.Success(
                        CombinedTestParams(
                            internetServerState = serverState,
                            gatewayServerIP = gatewayServerIP
                        )
                    )
                    is TestServerState.Auto.Processing -> StepState.InProgress<CombinedTestParams>(
                        CombinedTestParams(
                            internetServerState = serverState,
                            gatewayServerIP = gatewayServerIP
                        )
                    )
                }
            }
        )
            .startWith(StepState.InProgress<CombinedTestParams>(null))
            .map { evaluationState ->
                val gatewayServerAvailable = evaluationState.nullableData?.gatewayServerIP != null
                // Gateway steps keep their prior values only when an IP is present. For example,
                // if gatewayServerIP is null, downloadGatewayState becomes Skipped and that step
                // is never measured.
                state.copy(
                    serverEvaluation = evaluationState,
                    downloadGatewaySettedUp = if (gatewayServerAvailable) state.downloadGatewaySettedUp else StepState.Finished.Skipped(),
                    downloadGatewayState = if (gatewayServerAvailable) state.downloadGatewayState else StepState.Finished.Skipped(),
                    uploadGatewaySettedUp = if (gatewayServerAvailable) state.uploadGatewaySettedUp else StepState.Finished.Skipped(),
                    uploadGatewayState = if (gatewayServerAvailable) state.uploadGatewayState else StepState.Finished.Skipped()
                )
            }
    }

    /**
     * A token failure becomes a Failed step through onErrorReturn instead of ending the stream,
     * and InProgress(null) is emitted first.
     */
    private fun processTokenFetch(state: InternetSpeedtestState) = directoryClient.getToken()
        .doOnSuccess { Timber.v(Logging.withTreadPrefix("Received token: $it")) }
        .map<StepState<String>> { StepState.Finished.Success(it.token) }
        .onErrorReturn { StepState.Finished.Failed(it) }
        .toFlowable()
        .startWith(StepState.InProgress<String>(null))
        .map { state.copy(token = it) }

    /**
     * The suppression is needed because Single.zip hands results back as Array<Any>, which are
     * cast back to pairs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun processServerInfoFetch(state: InternetSpeedtestState): Flowable<InternetSpeedtestState> {
        // Only a Success token is accepted; InProgress, Failed or null throws
        // IllegalStateException.
        val token = (state.token as? StepState.Finished.Success<String>)?.data
            ?: error("token must be available at server pick state")
        val servers = getAllTestServers(state)
            ?: error("test servers required at server pick state")

        // Pings every evaluated server, not only the first SERVER_COUNT. A null url becomes an
        // empty base URL.
        val pings = servers.map { server ->
            newSpeedtestClient(token, server.url.orEmpty())
                .ping()
                .map { Pair(server, it) }
        }
        // zip succeeds only when every ping succeeds, so one failed ping makes the whole step
        // Failed. In toMap, a later pair replaces an earlier one with an equal key.
        return Single.zip(pings) { results: Array<Any> ->
            results.map { it as Pair<InternetSpeedtestOperator.TestServer, UbntSpeedtestServerClient.PingResponse> }.toMap()
        }
            .map<StepState<Map<InternetSpeedtestOperator.TestServer, UbntSpeedtestServerClient.PingResponse>>> { StepState.Finished.Success(it) }
            .onErrorReturn { StepState.Finished.Failed(it) }
            .toFlowable()
            .startWith(StepState.InProgress<Map<InternetSpeedtestOperator.TestServer, UbntSpeedtestServerClient.PingResponse>>(null))
            .map { state.copy(serveInfoFetch = it) }
    }

    /**
     * For example, an Auto.Ready state with a main server and seven secondary servers gives eight
     * URLs; take keeps the main server plus the first four secondaries.
     */
    private fun InternetSpeedtestState.getSpeedMeasurementParams(): InternetSpeedtestOperator.Params {
        val token = (token as? StepState.Finished.Success<String>)?.data
            ?: error("token must already be fetched when starting speedtest")
        val servers = getAllTestServers(this)
            ?.take(SERVER_COUNT)
            ?: error("servers needs to be already decided when starting speedtest")

        return InternetSpeedtestOperator.Params(
            servers = servers,
            authToken = token,
            overallTestLengthMillis = SPEEDTEST_LENGTH_SECONDS * 1000L,
            minTestLengthMillis = MIN_SPEEDTEST_LENGTH_SECONDS * 1000L
        )
    }

    /**
     * Requires the gateway IP recorded during server evaluation, otherwise it throws.
     */
    private fun InternetSpeedtestState.getGatewaySpeedMeasurementParams(): LocalSpeedtestOperator.Params {
        val gatewayServerIP = serverEvaluation.nullableData?.gatewayServerIP
            ?: error("gateway server IP was found null")

        return LocalSpeedtestOperator.Params(
            ip = gatewayServerIP,
            port = LocalSpeedtest.SERVER_PORT,
            durationMillis = SPEEDTEST_LENGTH_SECONDS * 1000L,
            minDurationMillis = MIN_SPEEDTEST_LENGTH_SECONDS * 1000L
        )
    }

    /**
     * Fields are spelled as in the code. Errors from the measurement stream or the final Single
     * all become Failed because onErrorReturn sits after concatWith.
     */
    private fun speadMeasurement(
        measurementStream: Flowable<Speedtest.Measurement>
    ): Flowable<StepState<Speedtest.Measurement>> {
        // Holds the latest measurement so completion can report it as Success. If the stream
        // completes without any item, reading it throws inside Single.create, and that error
        // becomes Failed.
        lateinit var last: Speedtest.Measurement
        return measurementStream
            .doOnNext { last = it }
            .map<StepState<Speedtest.Measurement>> { StepState.InProgress(it) }
            .concatWith(
                Single.create<StepState<Speedtest.Measurement>> {
                    it.onSuccess(StepState.Finished.Success(last))
                }
            )
            .onErrorReturn { StepState.Finished.Failed(it) }
            .startWith(StepState.InProgress<Speedtest.Measurement>(null))
    }

    /**
     * firstOrError takes the replayed latest rates; if the cache completes with no value, the save
     * step errors with NoSuchElementException.
     */
    private fun store(state: InternetSpeedtestState): Flowable<InternetSpeedtestState> = cachedHighestRates.firstOrError()
        .flatMapPublisher { ratesCache ->
            recorder.store(state, ratesCache).map { state.copy(result = it) }
        }

    /**
     * Certificates are checked normally. The connect timeout is half the read and write timeouts,
     * and the units are defined by the client.
     */
    private fun newSpeedtestClient(token: String, baseUrl: String): UbntSpeedtestServerClient = clientFactory.new(
        UbntSpeedtestServerClient.Params(
            baseUrl = baseUrl,
            trustAllCerts = false,
            timeoutConnection = 5,
            timeoutRead = 10,
            timeoutWrite = 10,
            token = token
        )
    )

    /**
     * ignoreElements means the rates stream adds no items to the output and only keeps
     * cachedHighestRates subscribed. replay(1).refCount lets late subscribers get the current
     * state and cancels the run once all of them leave.
     */
    override fun test(params: InternetSpeedtest.Params): Flowable<InternetSpeedtestState> {
        val stateStream = newStateProcessor(params).stateStream
        val rateUpdaterStream = cachedHighestRates.ignoreElements()
        return stateStream
            .mergeUntilThisFinishes(rateUpdaterStream)
            .replay(1)
            .refCount()
    }

    /**
     * Wrapping the state in Single.create defers the error() checks to subscription time, so a
     * missing main server becomes an error signal in the stream. A null serverPickedManually is
     * reported as false.
     */
    private fun analyticsReportTestStarted(state: InternetSpeedtestState): Completable = Single.create<InternetSpeedtestState> { it.onSuccess(state) }
        .flatMapCompletable {
            analytics.reportEvent(
                AnalyticsEvent.SpeedtestStarted(
                    address = it.mainTestServer?.url ?: error("main server must be evaluated when reporting speedtest startup"),
                    addressProvider = it.mainTestServer?.provider ?: error("main server must be evaluated when reporting speedtest startup"),
                    addressPickedManually = it.serverPickedManually == true
                )
            )
        }

    /**
     * Returns null while evaluation has no data or has failed. Otherwise the main server comes
     * first, followed by the secondary servers in their given order.
     */
    private fun getAllTestServers(state: InternetSpeedtestState): List<InternetSpeedtestOperator.TestServer>? {
        val serverState = state.serverEvaluation
            ?.nullableData
            ?.internetServerState
            ?: return null

        val serverAddresses = when (serverState) {
            is TestServerState.Manual -> listOf(serverState.server.url)
            is TestServerState.ISP -> listOf(serverState.server.url)
            is TestServerState.Auto.Ready -> listOf(serverState.mainServer.url) + serverState.secondaryServers.map { it.url }
            is TestServerState.Auto.Error,
            is TestServerState.Auto.Processing -> return null
        }

        return serverAddresses.map { InternetSpeedtestOperator.TestServer(it) }
    }
}
