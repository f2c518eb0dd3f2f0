/*
 * Runs a network speed test as a state store, where every action passes through reduce and through
 * three middleware transformers. Each transformer is built by a function that receives this
 * manager. reduce folds token-tagged report actions into an UltimateSpeedTestState, which callers
 * watch through observeState. startSpeedTest resets the state and then dispatches Start, and clear
 * only resets it. A report is applied only when its token matches the stored one, and the speed
 * shown for early results is eased in along an s-curve.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.network.connection.INetworkConnectionManager
import com.alvavia.usurvey.model.network.ping.pinger.IPinger
import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClientParams
import com.alvavia.usurvey.model.speedtest.network.directory.ISpeedTestDirectoryClient
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import com.alvavia.usurvey.model.speedtest.network.testing.SpeedTestPingResponse
import com.alvavia.usurvey.model.speedtest.network.testing.SpeedTestTestingResult
import com.alvavia.usurvey.model.wifi.connection.IWifiConnectionManager
import io.reactivex.Completable
import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

/**
 * All dependencies except speedTestDb are resolved from dependencyGraph while the manager is being
 * constructed.
 */
class SpeedTestManager constructor(
    override val params: SpeedTestParams)
    : ISpeedTestManager {

    @Suppress("MemberVisibilityCanPrivate")
    companion object {
        const val SPEEDTEST_PING_SERVERS_TO_FIND_BEST_TIMEOUT_MILLIS: Long = 2000
        const val SPEEDTEST_WAIT_BETWEEN_TESTS_MILLIS: Long = 1500

        const val SPEEDTEST_SERVER_PING_FIRST_X_SERVERS: Int = 5
        const val SPEEDTEST_SERVER_LATENCY_PING_COUNT_AGGREGATE: Int = 3
        const val SPEEDTEST_SERVER_PING_TIMEOUT_MS: Long = 10 * 1000

        /**
         * Passed to calculateVisibleDownloadSpeed as the fraction of the expected result count
         * over which the shown speed is eased. With 40 expected results the easing lasts for the
         * first 6 windows.
         */
        const val SPEEDTEST_RESULT_SOFTENING_INTERPOLATOR_MAX: Double = 0.15
    }

    // Dependencies and Services
    val pinger: IPinger = dependencyGraph().instance()
    /**
     * The directory client is resolved with a parameter object built from
     * params.directoryServerUrl.
     */
    val directoryClient: ISpeedTestDirectoryClient = dependencyGraph().with(SpeedTestNetworkClientParams(params.directoryServerUrl, null)).instance()
    /**
     * Resolved on first access rather than at construction.
     */
    val speedTestDb: SpeedTestResultsDB by lazy { dependencyGraph().instance<SpeedTestResultsDB>() }
    val locationProvider: ILocationProvider = dependencyGraph().instance()

    internal val networkConnectionManager: INetworkConnectionManager = dependencyGraph().instance()
    internal val wifiConnectionManager: IWifiConnectionManager = dependencyGraph().instance()

    /**
     * Builds the next state from the current state and one action, and returns the current state
     * unchanged for any action it does not match, such as Start, StoreResults or ReportResults.
     */
    private fun reduce(initialState: UltimateSpeedTestState, value: Any): UltimateSpeedTestState {
        var state = initialState

        if (value is Actions.SpeedTestResultReport) {
            when {
                // A token is accepted only while none is stored. A later TokenReceived carrying a
                // different token is dropped by the next branch, and one carrying the same token
                // matches no inner case.
                value is Actions.TokenReceived && state.token == null -> {
                    state = state.copy(token = value.token)
                }

                // A report whose token differs from the stored one, or that arrives before any
                // token is stored, leaves the state unchanged.
                state.token != null && state.token == value.token -> {
                    when {
                        value is Actions.NearbyServersReceived -> {
                            state = state.copy(servers = value.servers)
                        }
                        value is Actions.ServerLatencyResultReceived -> {
                            state = state.copy(response = value.response)
                        }
                        value is Actions.ServerInfoResultReceived -> {
                            // Stores the server together with the version taken from its ping
                            // response.
                            state = state.copy(server = value.server, version = value.pingRespose.version)
                        }
                        value is Actions.SpeedTestResultReceived -> {

                            // The eased value is used as the shown speed for both upload and
                            // download, and the raw bitsPerSecond is kept separately.
                            val downloadSpeed = value.speedTestResult.calculateVisibleDownloadSpeed(
                                    params.expectedSpeedTestResultsCount,
                                    SPEEDTEST_RESULT_SOFTENING_INTERPOLATOR_MAX)

                            val realSpeed = value.speedTestResult.bitsPerSecond

                            when (value.type) {
                                // With the safe call, the copy arguments and their !! are
                                // evaluated only when the download state is non-null, so an
                                // untested direction stays null. Each result appends one entry to
                                // both the eased list and the raw list, and the branch returns
                                // early.
                                SpeedTestType.DOWNLOAD -> return state.copy(
                                        downloadSpeedTestState = state.downloadSpeedTestState?.copy(
                                                state = SpeedTestRunningState.STARTED,
                                                currentSpeed = downloadSpeed,
                                                lastResultBitsPerSecond = value.speedTestResult.bitsPerSecond,
                                                speedTestResultsWindows = state.downloadSpeedTestState!!.speedTestResultsWindows +
                                                        downloadSpeed,
                                                realSpeedTestResultsWindows = state.downloadSpeedTestState!!.realSpeedTestResultsWindows +
                                                        realSpeed))

                                SpeedTestType.UPLOAD -> return state.copy(
                                        uploadSpeedTestState = state.uploadSpeedTestState?.copy(
                                                state = SpeedTestRunningState.STARTED,
                                                currentSpeed = downloadSpeed,
                                                lastResultBitsPerSecond = value.speedTestResult.bitsPerSecond,
                                                speedTestResultsWindows = state.uploadSpeedTestState!!.speedTestResultsWindows +
                                                        downloadSpeed,
                                                realSpeedTestResultsWindows = state.uploadSpeedTestState!!.realSpeedTestResultsWindows +
                                                        realSpeed))
                            }
                        }
                        value is Actions.SpeedTestFinishedReceived -> {
                            when (value.type) {
                                // Only the running state changes, so the last speed and the result
                                // lists are kept for display.
                                SpeedTestType.DOWNLOAD -> return state.copy(
                                        downloadSpeedTestState = state.downloadSpeedTestState?.copy(state = SpeedTestRunningState.FINISHED))
                                SpeedTestType.UPLOAD -> return state.copy(
                                        uploadSpeedTestState = state.uploadSpeedTestState?.copy(state = SpeedTestRunningState.FINISHED))
                            }
                        }
                        value is Actions.SpeedTestResultIDReceived -> {
                            state = state.copy(resultID = value.resultID)
                        }
                    }
                }
            }
        } else if (value is Actions.SpeedTestResultClear) {
            // Replaces the whole state with a fresh default built from the testDownload and
            // testUpload flags.
            state = UltimateSpeedTestState.getDefault(params.testDownload, params.testUpload)
        } else if (value is Actions.SpeedTestFailed) {
            // Records the error and leaves every other field as it was.
            state = state.copy(error = value.error)
        }

        return state
    }

    // Eases the shown speed in along an s-curve until enough result windows have arrived
    private fun SpeedTestTestingResult.calculateVisibleDownloadSpeed(expectedResultsCount: Long, maximumAt: Double): Long {
        // For example, 40 expected results × 0.15 gives a threshold of 6.0 windows.
        val interpolateTresholdPositions = expectedResultsCount * maximumAt
        // An empty window list returns the raw value. An expected count of 0 makes the threshold
        // 0, so the raw value is also returned and the division below is never reached.
        return if (resultsWindowsBytes.size >= interpolateTresholdPositions || resultsWindowsBytes.isEmpty()) {
            this.bitsPerSecond
        } else {
            // Int divided by Double gives a fraction. With 3 of 6 windows, alpha is 0.5, the
            // s-curve gives 0.5, and half the raw speed is shown. With 1 window, alpha is about
            // 0.167 and the shown speed is about 7.4% of the raw speed.
            val alpha = resultsWindowsBytes.size / interpolateTresholdPositions

            lerp(0, bitsPerSecond, cubic_scurve3(alpha)).toLong()
        }
    }

    /**
     * Linear blend from point1 at alpha 0 to point2 at alpha 1. Here point1 is always 0, so the
     * result is alpha × point2.
     */
    private fun lerp(point1: Long, point2: Long, alpha: Double): Double {
        return point1 + alpha * (point2 - point1)
    }
    /**
     * Maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends, so the shown speed starts
     * slowly and meets the raw value smoothly.
     */
    private fun cubic_scurve3(alpha: Double): Double {
        // Cubic s-curve (smoothstep)
        return alpha * alpha * (3.0 - 2.0 * alpha)
    }


    /**
     * Every subclass of SpeedTestResultReport carries the run token that reduce checks before
     * applying it.
     */
    internal class Actions {

        class SpeedTestResultClear : Action

        class Start : Action
        data class SpeedTestFailed(val error: Throwable) : Action

        data class StoreResults(val state: UltimateSpeedTestState) : Action
        data class ReportResults(val token: String, val state: UltimateSpeedTestState) : Action

        open class SpeedTestResultReport(val token: String) : Action
        class TokenReceived(token: String) : SpeedTestResultReport(token)
        class NearbyServersReceived(token: String, val servers: List<SpeedTestServer>) : SpeedTestResultReport(token)
        class ServerLatencyResultReceived(token: String, val response: PingResponse) : SpeedTestResultReport(token)
        class ServerInfoResultReceived(token: String, val server: SpeedTestServer, val pingRespose: SpeedTestPingResponse) : SpeedTestResultReport(token)
        class SpeedTestResultReceived(token: String, val type: SpeedTestType, val speedTestResult: SpeedTestTestingResult) : SpeedTestResultReport(token)
        class SpeedTestFinishedReceived(token: String, val finished: Boolean, val type: SpeedTestType) : SpeedTestResultReport(token)
        class SpeedTestResultIDReceived(token: String, val resultID: Long) : SpeedTestResultReport(token)
    }

    /**
     * Returns 2 on a single-processor runtime and 4 otherwise.
     */
    private fun getSimultaneousTestingConnectionsCount(): Int {
        return when (Runtime.getRuntime().availableProcessors()) {
            1 -> 2
            else -> 4
        }
    }

    /**
     * The lambda ignores both of its arguments and builds the transformer from this manager.
     */
    private val speedtestTransformer = StateStoreTransformer<Action, Action>
        { _, _ -> speedTestTransformerFunction(this) }

    private val persistSpeedTestResultsTransformer = StateStoreTransformer<Action, Action>
        { _, _ -> persistSpeedTestResultsTransformerFunction(this) }

    private val reportResultsTransformer = StateStoreTransformer<Action, Action>
        { _, _ -> reportResultsTransformerFunction(this) }


    /**
     * Properties are initialised in declaration order, so the three transformers must stay
     * declared above this builder or they would be null when passed to withMiddleware. The initial
     * state uses the same default as a clear action.
     */
    private val stateStore = StateStore.Builder(UltimateSpeedTestState.getDefault(params.testDownload, params.testUpload))

        .withReducer(this::reduce)
        .enableInputPasstrough()
        .withMiddleware(speedtestTransformer)
        .withMiddleware(persistSpeedTestResultsTransformer)
        .withMiddleware(reportResultsTransformer)
        .subscribeImmediately()
        .build()

    /**
     * The block runs on each subscription, so nothing is dispatched until the Completable is
     * subscribed. The clear is dispatched before Start so the run begins from the default state.
     */
    override fun startSpeedTest(): Completable {
        return Completable.create {
            stateStore.dispatch(Actions.SpeedTestResultClear())
            stateStore.dispatch(Actions.Start())
            it.onComplete()
        }
    }

    override fun clear() : Completable {
        return Completable.create {
            stateStore.dispatch(Actions.SpeedTestResultClear())
            it.onComplete()
        }
    }

    /**
     * Releases the store, after which actions dispatched by startSpeedTest or clear go to a
     * disposed store.
     */
    override fun dispose() {
        stateStore.dispose()
    }

    /**
     * Emits the states produced by reduce through the store.
     */
    override fun observeState(): Observable<UltimateSpeedTestState> {
        return stateStore.observe()
    }
}
