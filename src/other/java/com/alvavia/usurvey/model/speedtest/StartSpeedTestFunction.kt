/*
 * Turns a Start action into a stream of actions for one speed test run. It takes the last known
 * location, gets a directory token, fetches nearby servers, pings each testing client, then runs
 * the download and/or upload phases. Progress goes to the manager's state store through dispatch
 * calls made as side effects, and only the final store and report actions flow downstream. Errors
 * are logged, then handed to SpeedTestErrorFallback for the stream to resume with, and the whole
 * chain subscribes on the IO scheduler.
 */
package com.alvavia.usurvey.model.speedtest

import android.net.Uri
import com.alvavia.usurvey.model.network.ping.pinger.PingRequest
import com.alvavia.usurvey.model.speedtest.SpeedTestManager.Actions
import com.alvavia.usurvey.model.speedtest.SpeedTestManager.Actions.NearbyServersReceived
import com.alvavia.usurvey.model.speedtest.SpeedTestManager.Actions.ServerLatencyResultReceived
import com.alvavia.usurvey.model.speedtest.SpeedTestManager.Actions.SpeedTestFinishedReceived
import com.alvavia.usurvey.model.speedtest.SpeedTestManager.Actions.SpeedTestResultReceived
import com.alvavia.usurvey.model.speedtest.SpeedTestType.DOWNLOAD
import com.alvavia.usurvey.model.speedtest.SpeedTestType.UPLOAD
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.state.model.Action
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own; every manager value is read through the transformer when the chain is
 * built and while it runs.
 */
class StartSpeedTestFunction(private val transformer: SpeedTestTransformer) :
    Function<SpeedTestManager.Actions.Start, Observable<Action>> {

    /**
     * Because the token step uses switchMap, each new token emitted cancels the server, ping and
     * test work still running for the previous token.
     */
    override fun apply(it: SpeedTestManager.Actions.Start): Observable<Action> {
        return manager.locationProvider.lastLocation
            .flatMapObservable { location ->
                manager.directoryClient.getToken()
                    .map(TokenExtractor)
                    .doOnNext(TokenLogger(this))
                    .switchMap { token ->
                        manager.directoryClient.getNearbyServers(token, location.latitude, location.longitude)
                            .doOnNext { servers ->
                                Timber.d("Directory server offered servers : ${servers.map { it.url }.joinToString(", ")}")
                                // The servers are dispatched before the empty check, so the state
                                // records even an empty list before the exception fails the whole
                                // chain.
                                manager.stateStore.dispatch(NearbyServersReceived(token, servers))
                                if (servers.isEmpty())
                                    throw NoSpeedTestServersAvailableException()
                            }
                            .flatMap(ServerExpander(this, token))
                            .flatMap(TestingClientFactory(this, token))
                            .flatMapSingle { testingClient ->
                                manager.pinger.ping(PingRequest(Uri.parse(testingClient.serverAddress).host, 10_000L), 3, 0.2)
                                    .doOnNext(PingResponseLogger)
                                    .collectInto(mutableListOf(), PingResponseCollector)
                                    .map { pingResponses ->
                                        Timber.d("Testing server latencies: ${pingResponses.joinToString(",") { "${it.time}" }} ms")
                                        // Replies are sorted with PingResponseComparator and the
                                        // first one becomes the server's latency; if no replies
                                        // were collected, PingFailedException fails the chain.
                                        val finalPingResponse = pingResponses.sortedWith(PingResponseComparator()).firstOrNull()
                                            ?: throw PingFailedException()

                                        Timber.d("Testing server latency: ${finalPingResponse.time} ms")
                                        manager.stateStore.dispatch(ServerLatencyResultReceived(token, finalPingResponse))
                                        // The same client is passed on, so the speed tests below
                                        // run against the server that was just pinged.
                                        return@map testingClient
                                    }
                            }
                            .flatMapCompletable { testingSpeedtestClient ->
                                with(mutableListOf<Completable>()) {

                                    // The phases are concatenated, so each starts only when the
                                    // one before completes. With both flags set the list is
                                    // download, a 1500 ms timer, then upload. With only upload set
                                    // there is no pause.
                                    if (manager.params.testDownload) {
                                        this += testingSpeedtestClient.speedTest(DOWNLOAD, manager.params.durationSeconds, manager.params.resultWindowLengthMillis, manager.simultaneousTestingConnectionsCount)
                                            .doOnNext { manager.stateStore.dispatch(SpeedTestResultReceived(token, DOWNLOAD, it)) }
                                            .doOnComplete { manager.stateStore.dispatch(SpeedTestFinishedReceived(token, true, DOWNLOAD)) }
                                            .ignoreElements()
                                    }

                                    if (manager.params.testUpload) {
                                        // short pause between the download and upload phases
                                        if (manager.params.testDownload)
                                            this += Observable.timer(1500, TimeUnit.MILLISECONDS)
                                                .ignoreElements()

                                        this += testingSpeedtestClient.speedTest(UPLOAD, manager.params.durationSeconds, manager.params.resultWindowLengthMillis, manager.simultaneousTestingConnectionsCount)
                                            .doOnNext { manager.stateStore.dispatch(SpeedTestResultReceived(token, UPLOAD, it)) }
                                            .doOnComplete { manager.stateStore.dispatch(SpeedTestFinishedReceived(token, true, UPLOAD)) }
                                            .ignoreElements()
                                    }

                                    // If both flags are false the list is empty, and the
                                    // concatenation completes at once, so results are still stored
                                    // and reported.
                                    Completable.concat(this)
                                }
                            }
                            .andThen(
                                Observable.create<Action> {
                                    // This runs only after every client's Completable has
                                    // completed, so the state read here holds all the dispatched
                                    // results. The cast throws if the store holds another state
                                    // type, and the error then takes the logging and fallback
                                    // path.
                                    val currentState = (manager.stateStore.getCurrentState() as UltimateSpeedTestState)
                                    // StoreResults is always emitted before ReportResults, and
                                    // both carry the same state snapshot.
                                    it.onNext(Actions.StoreResults(currentState))
                                    it.onNext(Actions.ReportResults(token, currentState))
                                    it.onComplete()
                                }
                            )
                    }
            }
            .doOnError(SpeedTestErrorLogger)
            .onErrorResumeNext(SpeedTestErrorFallback)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A getter rather than a stored field, so a manager swapped on the transformer is picked up on
     * the next access.
     */
    private val manager: SpeedTestManager
        get() = transformer.manager
}
