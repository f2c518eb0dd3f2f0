/*
 * Runs a network speed test as a chain of steps over an immutable SpeedtestState and exposes that
 * state to callers as shared Rx streams. A restart subject combined with network changes drives
 * getServerReady, which walks the setup steps: token, location, nearby servers, server pick,
 * server info and latency. keepServerReady repeats that setup round every few seconds, and
 * speedtestObservable carries the setup on through download, upload, saving and reporting.
 * processUntilStep drives each step by dispatching through processStep and recursing whenever the
 * step changes, turning any failure into an ERROR state. All of this work runs on one
 * single-thread scheduler.
 */
package com.alvavia.usurvey.model.speedtest

import android.net.Uri
import android.os.Build
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.lib.utils.rx.single.completeOnSuccess
import com.alvavia.lib.utils.support.UbntSupport
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultMapping
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultsDB
import com.alvavia.usurvey.model.db.speedtest.result.insertResult
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDB
import com.alvavia.usurvey.model.db.speedtest.server.getSelectedServer
import com.alvavia.usurvey.model.db.speedtest.server.updateServer
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtest
import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState
import com.alvavia.usurvey.model.speedtest.network.SpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedtestResultsReport
import com.alvavia.usurvey.model.speedtest.network.server.SpeedtestServerClient
import com.alvavia.usurvey.model.support.SupportManager
import com.alvavia.usurvey.utility.ignoreErrors
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.kodein.di.generic.instance
import timber.log.Timber

class SpeedtestImpl(
        override val params: SpeedtestParams,
        private val pinger: Pinger,
        private val directoryClient: SpeedtestDirectoryClient,
        private val speedTestDb: SpeedTestResultsDB,
        private val speedTestServerDb: SpeedtestServerDB,
        private val locationProvider: ILocationProvider,
        private val networkConnectionManager: NetworkConnectionManager,
        private val wifiConnectionManager: WifiConnection,
        private val analytics: Analytics,
        private val directionSpeedtest: DirectionSpeedtest,
        private val supportManager: SupportManager
) : Speedtest {

    companion object {
        /**
         * Delay before keepServerReady starts a new setup round after the previous one ended with
         * picked servers or an ERROR.
         */
        const val SPEEDTEST_KEEP_SERVER_READY_RETRY_DELAY_MILLIS = 3000L

        /**
         * processServerPick pings at most this many nearby servers. With 12 nearby servers, only
         * the first 10 in list order are pinged.
         */
        internal const val SPEEDTEST_SERVER_TEST_FIRST_X_SERVERS = 10
        /**
         * processServerPick keeps this many of the first servers to answer, or fewer if the nearby
         * list is shorter. With 2 nearby servers the buffer size is min(2, 3) = 2.
         */
        internal const val SPEEDTEST_SERVER_USE_FIRST_X_SERVERS = 3
        /**
         * Timeout for each of the latency pings sent to the main server's host.
         */
        internal const val SPEEDTEST_SERVER_PING_TIMEOUT_MS = 5_000L // 5s
        /**
         * Number of pings in the latency check; the fastest of them becomes serverLatencyInfo.
         */
        internal const val SPEEDTEST_SERVER_LATENCY_PING_COUNT_AGGREGATE = 3
        /**
         * A server that has not answered its pick ping within this time is dropped from the race,
         * not treated as an error.
         */
        internal const val SPEEDTEST_PING_SERVERS_TO_FIND_BEST_TIMEOUT_MILLIS = 2000L
        /**
         * Pause between the end of the download test and the start of the upload test.
         */
        internal const val SPEEDTEST_WAIT_BETWEEN_TESTS_MILLIS = 1500L

        /**
         * Keys of the support-file section; sortedMapOf orders them alphabetically, not in the
         * order they are written.
         */
        private const val SUPPORT_KEY_TOKEN_AVAILABLE = "TOKEN AVAILABLE"
        private const val SUPPORT_KEY_STEP = "STEP"
        private const val SUPPORT_KEY_NEARBY_SERVERS = "NEARBY SERVERS"
        private const val SUPPORT_KEY_SERVER = "SERVER"
        private const val SUPPORT_KEY_ERROR_STEP = "ERROR STEP"
        private const val SUPPORT_KEY_ERROR = "ERROR"
        private const val SUPPORT_KEY_SERVER_LATENCY = "SERVER LATENCY"
        private const val SUPPORT_KEY_DOWNLOAD_PROGRESS = "DOWNLOAD PROGRESS"
        private const val SUPPORT_KEY_DOWNLOAD_RESULT = "DOWNLOAD RESULT"
        private const val SUPPORT_KEY_UPLOAD_PROGRESS = "UPLOAD PROGRESS"
        private const val SUPPORT_KEY_UPLOAD_RESULT = "UPLOAD RESULT"

        /**
         * Values written for a Boolean in the support file.
         */
        private const val SUPPORT_VALUE_TRUE = "YES"
        private const val SUPPORT_VALUE_FALSE = "NO"

        /**
         * Maps true to YES and false to NO; null becomes the literal NULL rather than throwing.
         */
        private fun Boolean?.toSupportValue(): String {
            return when(this) {
                true -> SUPPORT_VALUE_TRUE
                false -> SUPPORT_VALUE_FALSE
                else -> "NULL"
            }
        }

    }

    // Baseline subject, emitting into it restarts and initializes the server again
    private val restartServerInitSubject = BehaviorSubject.createDefault<Unit>(Unit)

    // Run our speedtest jobs on single thread executor
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    // Keep server ready Observable, restarted on demand and on every network connection change
    private val getServerReady = Observables
            .combineLatest(
                    restartServerInitSubject.observeOn(scheduler),
                    networkConnectionManager.observe().distinctUntilChanged()
            )
            .switchMap {
                // Each trigger starts from a fresh default state, so no token, location or servers
                // carry over from an earlier round. The flow stops once a state reaches
                // TESTING_DOWNLOAD, so this stream only ever does setup work.
                Observable.just(SpeedtestState.getDefault(
                        testDownload = params.testDownload,
                        testUpload = params.testUpload
                ))
                        .processUntilStep { it.step == SpeedtestState.Step.TESTING_DOWNLOAD }
            }
            .map { state ->
                Timber.v("Server ready state: ${state.step}")
                // Passes the state through unchanged; the map exists only to log the step.
                state
            }
            .subscribeOn(scheduler)
            .replay(1).refCount()

    // ALWAYS ON Keep Ready behaviour, this Observable will keep evaluating / reporting about the first 'server'
    // it finds, 'server' meaning infrastructure of token, nearbyServers, picked servers and
    // serverLatencyInfo, after finding this 'serverReady' (or failing), it repeats after a delay,
    // so we are always well 'up to date'.
    private val keepServerReady = getServerReady
            .takeUntil { it.server != null || it.step == SpeedtestState.Step.ERROR }
            .repeatWhen { it.delay(SPEEDTEST_KEEP_SERVER_READY_RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS) }
            .replay(1).refCount()

    // The speedtest feature itself, with its 'flow' / step matrix', this Observable advances SpeedtestState it provides,
    // and adds non-error info into in. It is 'not active' per se, till there is consumer subscribed to it, and disposing
    // Subscription does cleanup of the test and its data.
    private val speedtestObservable = getServerReady
            .takeUntil { it.server != null }
            .completeOnNext { state ->
                state.server
                        ?.firstOrNull()
                        ?.let {
                            // Only a state that carries picked servers reports this event, and it
                            // describes the first, main server. It records whether a latitude was
                            // known and whether the nearby list is null. States without servers
                            // fall through to an empty Completable.
                            analytics.reportEvent(AnalyticsEvent.SpeedtestStarted(
                                    it.url,
                                    it.provider,
                                    state.location?.latitude != null,
                                    state.nearbyServers == null)
                            )
                        }
                        ?: Completable.complete()
            }
            .switchMap { state ->
                if (state.server != null) {
                    // The setup reached a picked server, so testing continues from this state's
                    // step up to END inside this subscription. This chain is independent of
                    // getServerReady, which stops at TESTING_DOWNLOAD.
                    Observable.just(state)
                            .processUntilStep { it.step == SpeedtestState.Step.END }
                } else {
                    // Setup states before a server is picked, including an ERROR, are passed to
                    // subscribers as they are.
                    Observable.just(state)
                }
            }
            .doOnComplete { Timber.v("Speedtest completed") }
            .startWith(SpeedtestState.getDefault(
                    testDownload = params.testDownload,
                    testUpload = params.testUpload
            ))
            .subscribeOn(scheduler)
            .replay(1).refCount()


    /**
     * Every keep-ready state after SERVERS_FETCH carries the same list, so subscribers can receive
     * that list several times. They get a new list only when a fresh round fetches one.
     */
    override fun nearbyServers(): Observable<List<SpeedtestServer>> {
        return keepServerReady
                .filter { it.nearbyServers != null }
                .flatMap { state ->
                    state.nearbyServers
                            ?.let { Observable.just(it) }
                            ?: Observable.empty<List<SpeedtestServer>>()
                }
    }

    /**
     * Stores the chosen server through the server DB helper; whether a null argument clears the
     * choice depends on updateServer.
     */
    override fun selectServer(server: SpeedtestServer?): Completable {
        return speedTestServerDb.updateServer(server)
    }

    /**
     * Converts the DB lookup into an Observable of a NullableValue wrapper, so "no selection"
     * arrives as a value instead of a missing emission.
     */
    override fun selectedServer(): Observable<NullableValue<SpeedtestServer>> {
        return speedTestServerDb.getSelectedServer().toObservable()
    }

    /**
     * Shared stream; subscribers see the latest setup state straight away because of replay(1).
     */
    override fun keepReady(): Observable<SpeedtestState> = keepServerReady

    /**
     * Shared stream. Disposing the last subscriber ends the running test through refCount.
     */
    override fun test(): Observable<SpeedtestState> = speedtestObservable

    /**
     * The subject emits only when the returned Completable is subscribed, not when the method is
     * called. The emission re-fires combineLatest, and switchMap then drops the running setup and
     * starts again from a default state.
     */
    override fun freshServerInit(): Completable {
        return Completable.create {
            // Emitting Unit into the restart subject is what triggers the new setup round.
            restartServerInitSubject.onNext(Unit)
            it.onComplete()
        }
    }

    // internal
    // Advances the state step by step until the show stopper matches or the flow ends / fails,
    // failures are turned into ERROR states and reported
    private fun Observable<SpeedtestState>.processUntilStep(showStopper: (SpeedtestState) -> Boolean): Observable<SpeedtestState> {
        // switchMap means a newer incoming state cancels the work still running for an older one.
        return this.switchMap { initialState ->
            if (showStopper(initialState)
                    || initialState.step == SpeedtestState.Step.END
                    || initialState.step == SpeedtestState.Step.ERROR) {
                // Terminal states and states matching the stop condition are emitted as they are,
                // with no further work.
                Observable.just(initialState)
            } else {
                // defer delays the processStep call until subscription, so work does not start
                // when the chain is built. Any error, including a failing checkNotNull on a
                // missing token or location, becomes an ERROR state that keeps the step that
                // failed.
                Observable.defer { processStep(initialState) }
                        .onErrorReturn { error ->
                            initialState.copy(
                                    step = SpeedtestState.Step.ERROR,
                                    error = SpeedtestState.Error(initialState.step, error)
                            )
                        }
                        .completeOnNext { reportIfError(it) }
                        .switchMap { state ->
                            if (state.step == initialState.step) {
                                // Same step as the input means a progress update, such as
                                // direction-test samples during TESTING_DOWNLOAD, so it is emitted
                                // without starting a new step.
                                Observable.just(state)
                            } else {
                                // The step advanced, so processing recurses from the new state. An
                                // ERROR state also lands here and then stops at the terminal
                                // check.
                                Observable.just(state).processUntilStep(showStopper)
                            }
                        }
            }
        }
    }

    /**
     * Dispatches on the current step. Each processor emits a copy of the state moved to the next
     * step: TOKEN_FETCH, LOCATION_FETCH, SERVERS_FETCH, SERVER_PICK, SERVER_INFO_FETCH,
     * SERVER_LATENCY_CHECK, TESTING_DOWNLOAD, TESTING_WAIT_BETWEEN, TESTING_UPLOAD, RESULT_SAVE,
     * RESULT_REPORT, then END.
     */
    private fun processStep(state: SpeedtestState): Observable<SpeedtestState> {
        return when (state.step) {
            SpeedtestState.Step.TOKEN_FETCH -> processTokenFetch(state)
            SpeedtestState.Step.LOCATION_FETCH -> processLocationFetch(state)
            SpeedtestState.Step.SERVERS_FETCH -> processNearbyServersFetch(state)
            SpeedtestState.Step.SERVER_PICK -> processServerPick(state)
            SpeedtestState.Step.SERVER_INFO_FETCH -> processServerInfoFetch(state)
            SpeedtestState.Step.SERVER_LATENCY_CHECK -> processServerLatencyCheck(state)
            SpeedtestState.Step.TESTING_DOWNLOAD -> processSpeedtest(state, SpeedtestType.DOWNLOAD)
            SpeedtestState.Step.TESTING_WAIT_BETWEEN -> processWaitBetweenSpeedtests(state)
            SpeedtestState.Step.TESTING_UPLOAD -> processSpeedtest(state, SpeedtestType.UPLOAD)
            SpeedtestState.Step.RESULT_SAVE -> processResultSave(state)
            SpeedtestState.Step.RESULT_REPORT -> processResultReport(state)

            // Terminal steps are returned unchanged. processUntilStep never calls processStep with
            // them, because it filters them out first.
            SpeedtestState.Step.ERROR -> Observable.just(state)
            SpeedtestState.Step.END -> Observable.just(state)
        }
    }

    /**
     * Stores the last known location and moves on to SERVERS_FETCH, which needs its latitude and
     * longitude.
     */
    private fun processLocationFetch(state: SpeedtestState): Observable<SpeedtestState> {
        return locationProvider
                .getLastLocation()
                .doOnSuccess { Timber.v("Location fetched: $it") }
                .map { location -> state.copy(location = location, step = SpeedtestState.Step.SERVERS_FETCH) }
                .toObservable()
    }

    /**
     * The token fetched here is read by every later network step. Each of those steps throws
     * through checkNotNull when it is missing.
     */
    private fun processTokenFetch(state: SpeedtestState): Observable<SpeedtestState> {
        return directoryClient
                .getToken()
                .map { it.token }
                .doOnSuccess { Timber.v("Speedtest token fetched") }
                .map { token -> state.copy(token = token, step = SpeedtestState.Step.LOCATION_FETCH) }
                .toObservable()
    }

    /**
     * Needs both the token and the location; if either is null, checkNotNull throws and the step
     * becomes ERROR.
     */
    private fun processNearbyServersFetch(state: SpeedtestState): Observable<SpeedtestState> {
        return directoryClient
                .getNearbyServers(checkNotNull(state.token), checkNotNull(state.location).latitude, checkNotNull(state.location).longitude)
                .map { it.servers }
                .doOnSuccess { Timber.v("Nearby servers fetched: ${it.size}") }
                .doOnSuccess { servers -> servers.forEach { Timber.v("Nearby server: ${it.url}") } }
                .map { servers -> state.copy(nearbyServers = servers, step = SpeedtestState.Step.SERVER_PICK) }
                .toObservable()
    }

    /**
     * Races pings to the first 10 nearby servers and keeps the first responders in the order they
     * answer. Example: 10 are pinged, D answers at 80 ms, A at 120 ms, F at 300 ms, so server
     * becomes [D, A, F] with D as the main server. If fewer answer in time, buffer emits the
     * shorter list when the merge completes. If none answer, firstOrError fails and the step
     * becomes ERROR.
     */
    private fun processServerPick(state: SpeedtestState): Observable<SpeedtestState> {
        val nearbyServers = checkNotNull(state.nearbyServers)
        return nearbyServers
                .take(SPEEDTEST_SERVER_TEST_FIRST_X_SERVERS)
                .map { server ->
                    newSpeedtestClient(checkNotNull(state.token), server.url)
                            .ping()
                            .flatMapObservable { response ->
                                Timber.v("Server ${server.url} ping: $response")
                                // The response is only logged here; the next map replaces it with
                                // the server itself.
                                Observable.just(response)
                            }
                            .map { server }
                            .timeout(SPEEDTEST_PING_SERVERS_TO_FIND_BEST_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                            .onErrorResumeNext { _: Throwable -> Observable.empty<SpeedtestServer>() }
                }
                .let { Observable.merge(it) }
                .buffer(Math.min(nearbyServers.size, SPEEDTEST_SERVER_USE_FIRST_X_SERVERS))
                .firstOrError()
                .doOnSuccess { Timber.v("Picked servers: ${it.size}") }
                .doOnSuccess { servers -> servers.forEach { Timber.v("Picked server: ${it.url}") } }
                .map { servers -> state.copy(server = servers, step = SpeedtestState.Step.SERVER_INFO_FETCH) }
                .toObservable()
    }

    /**
     * Builds a new client for each server URL through the active Kodein container, passing the
     * base URL, token and the ping flag as the factory argument.
     */
    private fun newSpeedtestClient(token: String, baseUrl: String): SpeedtestServerClient {
        val activeKodein = GodKodeinHolder.activeKodein()
        return SpeedtestNetworkClient.Params(
                baseUrl = baseUrl,
                authToken = token,
                ping = true
        )
                .let {
                    // The delegated instance is resolved when the property is read on the next
                    // line, so a new client is created on each call.
                    val speedTestClient: SpeedtestServerClient by activeKodein.instance(arg = it)
                    speedTestClient
                }
    }

    /**
     * Pings every picked server again in parallel. zip waits for all of them, and any single
     * failure fails the whole step. zip keeps the input order, so the main server stays first. The
     * cast is needed because zip over a list gives an untyped array.
     */
    private fun processServerInfoFetch(state: SpeedtestState): Observable<SpeedtestState> {
        return checkNotNull(state.server)
                .map { server ->
                    newSpeedtestClient(checkNotNull(state.token), server.url)
                            .ping()
                            .map { server }
                }
                .let { Single.zip(it) { results: Array<Any> -> results.map { result -> result as SpeedtestServer } } }
                .map { servers -> state.copy(server = servers, step = SpeedtestState.Step.SERVER_LATENCY_CHECK) }
                .toObservable()
    }

    /**
     * Pings the host of the main server three times and keeps the response with the smallest time;
     * responses without a time sort last. Example: times [40, null, 35] give 35. If every time is
     * null, a response with a null time is kept, and processResultReport then skips the directory
     * report.
     */
    private fun processServerLatencyCheck(state: SpeedtestState): Observable<SpeedtestState> {
        val serverUrl = Uri.parse(state.server?.firstOrNull()?.url).host
        return pinger
                .ping(Pinger.Request(serverUrl, SPEEDTEST_SERVER_PING_TIMEOUT_MS), SPEEDTEST_SERVER_LATENCY_PING_COUNT_AGGREGATE, .2)
                .doOnNext { Timber.v("Server latency ping: $it") }
                .collectInto(mutableListOf<Pinger.Response>()) { list, response -> list.add(response) }
                .doOnSuccess { Timber.v("Server latency pings: $it") }
                .map { responses -> responses.sortedBy { it.time ?: Long.MAX_VALUE }.first() }
                .doOnSuccess { Timber.v("Server latency: $it") }
                .map { latency -> state.copy(serverLatencyInfo = latency, step = SpeedtestState.Step.TESTING_DOWNLOAD) }
                .toObservable()
    }

    /**
     * Streams direction-test progress into the download or upload field while keeping the current
     * step. When the stream completes, it emits the last state once more with the next step.
     * lastState is local to each call, so download and upload do not share it.
     */
    private fun processSpeedtest(state: SpeedtestState, type: SpeedtestType): Observable<SpeedtestState> {
        var lastState: SpeedtestState? = null

        return directionSpeedtest
                .speedTest(
                        *checkNotNull(state.server).toTypedArray(),
                        token = checkNotNull(state.token),
                        type = type,
                        durationSeconds = params.durationSeconds,
                        resultWindowLengthMillis = params.resultWindowLengthMillis
                )
                .map { directionState ->
                    if (type == SpeedtestType.DOWNLOAD) {
                        // Only the download field is replaced, so earlier setup data and results
                        // stay in the state.
                        state.copy(downloadDirectionSpeedtestState = directionState)
                    } else {
                        state.copy(uploadDirectionSpeedtestState = directionState)
                    }
                }
                .doOnNext { lastState = it }
                .concatWith(Single.create<SpeedtestState> { emitter ->
                    val finalState = lastState
                    // Single.create runs only after the direction stream completes, so lastState
                    // then holds its final sample. Download moves to TESTING_WAIT_BETWEEN and
                    // upload moves to RESULT_SAVE.
                    if (finalState != null) {
                        emitter.onSuccess(finalState.copy(
                                step = if (type == SpeedtestType.DOWNLOAD) {
                                    SpeedtestState.Step.TESTING_WAIT_BETWEEN
                                } else {
                                    SpeedtestState.Step.RESULT_SAVE
                                }
                        ))
                    } else {
                        // A direction test that emitted nothing fails here, and processUntilStep
                        // turns that failure into an ERROR state.
                        emitter.onError(IllegalStateException("No $type speedtest result"))
                    }
                }.toObservable())
                .doOnError { Timber.w(it, "$type speedtest failed") }
    }

    /**
     * Waits 1500 ms, then moves to TESTING_UPLOAD with the state otherwise unchanged.
     */
    private fun processWaitBetweenSpeedtests(state: SpeedtestState): Observable<SpeedtestState> {
        return Observable.timer(SPEEDTEST_WAIT_BETWEEN_TESTS_MILLIS, TimeUnit.MILLISECONDS)
                .map { state.copy(step = SpeedtestState.Step.TESTING_UPLOAD) }
    }

    /**
     * Takes the current emission of each connection stream, maps the state and both connections
     * into a persistent record, reports it to analytics and inserts it. Only then does it move to
     * RESULT_REPORT.
     */
    private fun processResultSave(state: SpeedtestState): Observable<SpeedtestState> {
        // firstOrError turns each stream's current value into a Single so that Singles.zip can
        // pair them.
        val networkConnectionSingle = networkConnectionManager.observe().firstOrError()
        val wifiConnectionSingle = wifiConnectionManager.observeConnectionChanges().firstOrError()

        return Singles.zip(networkConnectionSingle, wifiConnectionSingle) { networkConnection, wifiState ->
            SpeedTestResultMapping.toPersistent(state, networkConnection, wifiState)
        }
                .completeOnSuccess { result ->
                    analytics.reportEvent(AnalyticsEvent.SpeedtestResult(
                            result.serverIP,
                            state.nearbyServers == null,
                            result.serverProvider,
                            result.downloadBits,
                            result.uploadBits,
                            result.latency,
                            result.connectionType?.let { id -> SpeedTestResultMapping.networkConnectionTypeFromId(id) } ?: NetworkConnection.Type.UNKNOWN
                    ))
                }
                .flatMap { speedTestDb.insertResult(it) }
                .doOnSuccess { Timber.v("Speedtest result saved") }
                .map { state.copy(step = SpeedtestState.Step.RESULT_REPORT) }
                .toObservable()
    }

    /**
     * Sends the results to the directory only when a latency time is known; otherwise the report
     * is skipped. Either way the support file is written and the state ends at END.
     */
    private fun processResultReport(state: SpeedtestState): Observable<SpeedtestState> {
        // Sent values are realBitsPerSecond divided by 8. For example, 80,000,000 bits per second
        // is sent as 10,000,000, and a missing direction result is sent as -1.
        return if (state.serverLatencyInfo?.time != null) {
            directoryClient
                    .reportResults(
                            token = checkNotNull(state.token),
                            results = SpeedtestResultsReport(
                                    testType = "mobile",
                                    serverUrl = checkNotNull(state.mainSpeedtestServer?.url),
                                    latencyMillis = state.serverLatencyInfo?.time!!,
                                    downloadBps = state.downloadDirectionSpeedtestState?.realBitsPerSecond?.div(8L) ?: -1L,
                                    uploadBps = state.uploadDirectionSpeedtestState?.realBitsPerSecond?.div(8L) ?: -1L,
                                    environment = SpeedtestResultsReport.Environment(
                                            operatingSystem = "Android",
                                            operatingSystemVersion = Build.VERSION.RELEASE,
                                            numberOfCpu = Runtime.getRuntime().availableProcessors(),
                                            manufacturer = Build.MANUFACTURER,
                                            model = Build.MODEL,
                                            clientType = "WiFiman",
                                            clientVersion = "1.5.2")))
                    .doOnComplete { Timber.v("Speedtest results reported") }
                    .doOnError { error ->
                        Timber.w(error, "Speedtest results report failed")
                    }
                    .ignoreErrors()
        } else {
            // No latency time, so no report is sent and the chain goes straight to writing the
            // support file.
            Completable.complete()
        }
                .andThen(logSpeedtestStateIntoSupportFile(state))
                .andThen(Single.create<SpeedtestState> { it.onSuccess(state.copy(step = SpeedtestState.Step.END)) })
                .toObservable()
    }

    /**
     * For an ERROR state, writes the support file and logs to analytics at the same time, but logs
     * only while the current connection reports internet access.
     */
    private fun reportIfError(state: SpeedtestState): Completable {
        return if (state.step == SpeedtestState.Step.ERROR) {
            Completable
                    .merge(listOf(
                            logSpeedtestStateIntoSupportFile(state),
                            networkConnectionManager
                                    .observe()
                                    .firstOrError()
                                    .flatMapCompletable {
                                        // The current network connection decides whether the
                                        // failure is logged.
                                        if (it.hasInternet) {
                                            // Internet is available, so the failure is treated as
                                            // worth reporting.
                                            Timber.v("Logging speedtest failure")
                                            // Even here, logSpeedtestFailed skips socket and
                                            // unknown-host exceptions.
                                            analytics.logSpeedtestFailed(state)
                                        } else {
                                            // Without internet the failure is skipped, since a
                                            // missing connection would explain it.
                                            Timber.v("Logging speedtest failure skipped because it's probably caused by missing internet connection")
                                            // Completes at once so the merge still finishes.
                                            Completable.complete()
                                        }
                                    }
                    ))
        } else {
            // Non-error states pass through without any side effect.
            Completable.complete()
        }
    }

    /**
     * Builds a snapshot of the state as a string map and writes it as the SPEEDTEST_RESULT support
     * section. The snapshot is built only when the Completable is subscribed.
     */
    private fun logSpeedtestStateIntoSupportFile(state: SpeedtestState): Completable {
        // Result shows only the measured speed, while progress shows the whole direction state
        // through its toString.
        val formatResult: (DirectionSpeedtestState) -> String = { "${it.realBitsPerSecond} bps" }
        // Shows the whole direction state as text for the progress entry.
        val formatProgress: (DirectionSpeedtestState) -> String = { it.toString() }

        return Completable.create {
            // A sorted map, so entries come out in alphabetical key order.
            val map = sortedMapOf<String, String>()

            // BASE
            map[SUPPORT_KEY_STEP] = state.step.toString()
            // Records only whether a token exists, never its value.
            map[SUPPORT_KEY_TOKEN_AVAILABLE] = (state.token != null).toSupportValue()

            // SERVERS
            map[SUPPORT_KEY_NEARBY_SERVERS] = state.nearbyServers?.joinToString(",") { server -> server.url } ?: "no servers"

            // Uses the list's toString, which gives "null" when no server was picked.
            map[SUPPORT_KEY_SERVER] = state.server.toString()

            // SERVER CHECK
            map[SUPPORT_KEY_SERVER_LATENCY] = "time: ${state.serverLatencyInfo?.time} ms, error: ${state.serverLatencyInfo?.error?.message}"

            // DOWNLOAD
            map[SUPPORT_KEY_DOWNLOAD_RESULT] = state.downloadDirectionSpeedtestState?.let(formatResult).toString()
            // A missing direction state gives "null" through the nullable toString, not an
            // exception.
            map[SUPPORT_KEY_DOWNLOAD_PROGRESS] = state.downloadDirectionSpeedtestState?.let(formatProgress).toString()

            // UPLOAD
            map[SUPPORT_KEY_UPLOAD_RESULT] = state.uploadDirectionSpeedtestState?.let(formatResult).toString()
            // Same pattern as download, so a missing upload state is written as "null".
            map[SUPPORT_KEY_UPLOAD_PROGRESS] = state.uploadDirectionSpeedtestState?.let(formatProgress).toString()

            // ERROR
            map[SUPPORT_KEY_ERROR_STEP] = state.error?.step.toString()
            // Stores only the exception's toString, without the stack trace.
            map[SUPPORT_KEY_ERROR] = state.error?.exception.toString()

            // Hands the finished map to the support manager as the section content.
            supportManager
                    .updateCustomSupportFileSection(
                            UbntSupport.Section("SPEEDTEST_RESULT", map))
            // Completes right after the write call returns.
            it.onComplete()
        }
    }

    /**
     * Reports the failing step's key and a label "<ExceptionClass> - <message>", using UNKNOWN
     * ERROR MESSAGE when there is no message. It also sends the main server URL when one exists.
     * Completes without reporting when there is no error or the exception is ignored.
     */
    fun Analytics.logSpeedtestFailed(speedtestState: SpeedtestState): Completable {
        return speedtestState.error
                ?.takeIf { !it.exception.getIgnoredForReporting() }
                ?.let {
                    // The event's action is the readable name of the failing step.
                    reportEvent(AnalyticsEvent.SpeedtestFailed(
                            action = it.step.getAnalyticsKey(),
                            label = "${it.exception.javaClass.simpleName} - ${it.exception.message ?: "UNKNOWN ERROR MESSAGE"}",
                            server = speedtestState.mainSpeedtestServer?.url
                    ))
                }
                ?: Completable.complete()
    }

    /**
     * SocketException and UnknownHostException return true, so they are left out of failure
     * analytics.
     */
    private fun Throwable.getIgnoredForReporting(): Boolean {
        return when (this) {
            is SocketException -> true
            is UnknownHostException -> true
            else -> false
        }
    }

    /**
     * Readable step names used as the analytics action.
     */
    fun SpeedtestState.Step.getAnalyticsKey(): String {
        return when (this) {
            // Token fetch step.
            SpeedtestState.Step.TOKEN_FETCH -> "Token Fetch"
            // Nearby server list step.
            SpeedtestState.Step.SERVERS_FETCH -> "Servers Fetch"
            // Location step.
            SpeedtestState.Step.LOCATION_FETCH -> "Location Fetch"
            // Server race step.
            SpeedtestState.Step.SERVER_PICK -> "Server Pick"
            // Second ping of the picked servers.
            SpeedtestState.Step.SERVER_INFO_FETCH -> "Server Info Fetch"
            // Latency ping of the main server.
            SpeedtestState.Step.SERVER_LATENCY_CHECK -> "Server Latency Check"
            // Download test step.
            SpeedtestState.Step.TESTING_DOWNLOAD -> "Test Download"
            // Pause between the two tests.
            SpeedtestState.Step.TESTING_WAIT_BETWEEN-> "Intermediate test delay"
            // Upload test step.
            SpeedtestState.Step.TESTING_UPLOAD -> "Test Upload"
            // Saving the result to the DB.
            SpeedtestState.Step.RESULT_SAVE -> "Result Save"
            // Directory report step.
            SpeedtestState.Step.RESULT_REPORT -> "Result Report"
            // Terminal END state.
            SpeedtestState.Step.END -> "End"
            // Terminal ERROR state.
            SpeedtestState.Step.ERROR -> "Error"
        }
    }
}
