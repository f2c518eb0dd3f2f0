/*
 * Builds the internet test's server state from three sources. The first is the directory's nearby
 * servers, fetched again on each refresh request, network state change or new location. The second
 * is the user's pick, kept in the database. The third is the ISP server the UISP controller names.
 * Each successful fetch starts an evaluation of the servers FirstTenServersSingle picks: a quick
 * round of one ping each, then repeated pings per server, with the ranking emitted as each server
 * finishes. The automatic state and the server list are shared, and each replays its latest value
 * to new subscribers.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.Fetch
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDB
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDbRecord
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.location.LocationResult
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.AutoServerSelectionState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState.Auto
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.uisp.UispController
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Picks the internet speed-test servers: the user's pick (a manual server or the ISP's) or, in
 * auto mode, the nearest directory servers, first in the order they answer, then ranked by
 * their measured latency.
 */
class InternetSpeedtestServerManager(
    apiClient: UbntSpeedtestDirectoryClient,
    private val db: SpeedtestServerDB,
    internal val locationProvider: ILocationProvider,
    networkConnectionManager: NetworkConnectionManager,
    private val serverClientFactory: UbntSpeedtestServerClient.Factory,
    uispController: UispController
) : InternetSpeedtest.ServerManager {

    internal val directoryClient = apiClient

    /** The directory's answer: its token and the nearby servers, nearest first. */
    data class DirectoryServerRespose(val token: String, val servers: List<Server.Nearby>)

    /** What contacting one server gave. */
    sealed class ServerEvaluation {
        abstract val targetServer: Server.Nearby

        data class Unreachable(override val targetServer: Server.Nearby, val error: Throwable) : ServerEvaluation()

        /**
         * Contacted means the server answered a ping at least once, so a failed latency check
         * still counts as contacted.
         */
        sealed class Contacted : ServerEvaluation() {
            data class Pong(override val targetServer: Server.Nearby) : Contacted()
            data class LatencyChecked(override val targetServer: Server.Nearby) : Contacted()
            data class LatencyCheckError(override val targetServer: Server.Nearby, val error: Throwable) : Contacted()
        }
    }

    /** The server with its distance from [location], when both positions are known. */
    internal fun Server.Nearby.withNetworkDistanceInfo(location: LocationResult): Server.Nearby {
        // The server comes back unchanged when the device position lacks latitude or longitude.
        val latitude = location.latitude ?: return this
        val longitude = location.longitude ?: return this
        val distance = FloatArray(1)
        // distanceBetween writes metres into distance[0]; for example, 12345 m becomes 12.345 km.
        android.location.Location.distanceBetween(latitude, longitude, this.location.lat.toDouble(), this.location.lon.toDouble(), distance)
        return copy(distanceKm = distance[0] / 1000.0)
    }

    /** Each value asks the directory again (the first one at once). */
    private val refreshRequests = BehaviorProcessor.createDefault(Unit)

    /**
     * combineLatest waits until each input has emitted once, and after that any input restarts the
     * directory fetch. switchMap drops the fetch that was in progress.
     */
    private val nearbyServers: Flowable<Fetch<DirectoryServerRespose>> = Flowables
        .combineLatest(
            refreshRequests,
            networkConnectionManager.state,
            locationProvider.getLastLocation().toFlowable()
        ) { trigger, connection, location -> Triple(trigger, connection, location) }
        .switchMap(NearbyServerListMapper(this))

    /**
     * A new fetch replaces any evaluation still running, and a fetch error becomes Auto.Error
     * tagged with its phase. replay(1).refCount() shares one evaluation among subscribers and
     * stops it when the last one leaves, so a later subscriber starts over with a new fetch.
     */
    override val autoTestEvaluationState: Flowable<Auto> = nearbyServers
        .switchMap { fetch ->
            when (fetch) {
                is Fetch.InProgress -> Flowable.just<Auto>(Auto.Processing(AutoServerSelectionState.SERVERS_FETCH))
                is Fetch.Finished.Error -> Flowable.just<Auto>(Auto.Error(fetch.error.selectionState, fetch.error))
                is Fetch.Finished.Success -> evaluate(fetch.data)
                    .startWith(Auto.Processing(AutoServerSelectionState.SERVER_EVALUATION))
            }
        }
        .replay(1)
        .refCount()

    /**
     * Any state other than Available, or an answer without data, gives an empty value, and the
     * server list then has no ISP entry.
     */
    private val ispServer: Flowable<NullableValue<Server.ISP?>> = uispController.ispPreferedSpeedtestServer.map { state ->
        NullableValue((state as? ApiDataState.Available)?.data?.let { Server.ISP(it.name, it.address, icon = it.icon) })
    }

    /**
     * Only the first stored record counts, and an empty store reaches ServerSelectionCombiner as
     * an empty value.
     */
    private val selection: Flowable<InternetSpeedtest.ServerSelection> = Flowable.combineLatest(
        db.observe().map { NullableValue(it.firstOrNull()) },
        ispServer,
        ServerSelectionCombiner<NullableValue<SpeedtestServerDbRecord?>, NullableValue<Server.ISP?>, InternetSpeedtest.ServerSelection>()
    )

    /**
     * Re-emits on every change of either input. Because autoTestEvaluationState is one of the
     * inputs, subscribing here keeps the automatic evaluation running whatever the user picked.
     */
    override val testServerState: Flowable<TestServerState> = Flowables
        .combineLatest(autoTestEvaluationState, selection) { auto, picked -> Pair(auto, picked) }
        .map(TestServerStateMapper)
        .doOnNext(TestServerStateLogger)

    override fun observeSelection(): Flowable<InternetSpeedtest.ServerSelection> = selection

    /** Shared: a subscriber that joins later gets the current list, not a new fetch. */
    private val servers: Flowable<Fetch<List<Server>>> = Flowables
        .combineLatest(nearbyServers, ispServer) { fetch, isp ->
            when (fetch) {
                is Fetch.InProgress -> Fetch.InProgress()
                is Fetch.Finished.Error -> Fetch.Finished.Error(fetch.error)
                is Fetch.Finished.Success -> Fetch.Finished.Success(listOfNotNull<Server>(isp.value) + fetch.data.servers)
            }
        }
        .replay(1)
        .refCount()

    /**
     * The ISP server, when known, comes ahead of the directory's order; ISP server X with nearby
     * servers A and B gives [X, A, B].
     */
    override fun observeServers(): Flowable<Fetch<List<Server>>> = servers

    /**
     * Auto and ISP are stored as a type alone, and the ISP server itself is not saved. A manual
     * pick stores the server's fields but not its latency or distance.
     */
    override fun setSelection(selection: InternetSpeedtest.ServerSelection): Completable = Completable
        .fromAction {
            db.save(
                when (selection) {
                    is InternetSpeedtest.ServerSelection.Auto -> SpeedtestServerDbRecord(SpeedtestServerDbRecord.Type.AUTO)
                    is InternetSpeedtest.ServerSelection.ISP -> SpeedtestServerDbRecord(SpeedtestServerDbRecord.Type.ISP)
                    is InternetSpeedtest.ServerSelection.Manual -> with(selection.server) {
                        SpeedtestServerDbRecord(
                            SpeedtestServerDbRecord.Type.MANUAL, city, country, countryCode, location.lat.toDouble(),
                            location.lon.toDouble(), provider, providerUrl, speedMbps, url
                        )
                    }
                }
            )
        }
        .subscribeOn(Schedulers.io())

    /**
     * Pushing a value restarts nearbyServers through combineLatest, even while a fetch is under
     * way.
     */
    override fun refreshServers(): Completable = Completable.fromAction { refreshRequests.onNext(Unit) }

    /**
     * Chooses the phase a fetch error is shown under: a LocationFetch error gives LOCATION_FETCH,
     * while NearbyServersFetch or any other error gives SERVERS_FETCH.
     */
    private val Throwable.selectionState
        get() = when (this) {
            is InternetSpeedtest.Error.Initialization.TokenFetch -> AutoServerSelectionState.TOKEN_FETCH
            is InternetSpeedtest.Error.Initialization.LocationFetch -> AutoServerSelectionState.LOCATION_FETCH
            else -> AutoServerSelectionState.SERVERS_FETCH
        }

    /**
     * concatWith subscribes to the detailed round only after the quick result has been emitted.
     * Any error in picking or evaluating ends the stream with a single Auto.Error for
     * SERVER_EVALUATION.
     */
    private fun evaluate(directory: DirectoryServerRespose): Flowable<Auto> = Single
        .create(FirstTenServersSingle(directory.servers))
        .flatMapPublisher { servers ->
            quickEvaluation(directory.token, servers).toFlowable()
                .concatWith(detailEvaluation(directory.token, servers))
        }
        .onErrorReturn { Auto.Error(AutoServerSelectionState.SERVER_EVALUATION, it) }

    /**
     * Every ping in one evaluation uses the token from the same directory answer.
     */
    private fun client(token: String, server: Server.Nearby) = serverClientFactory.new(
        UbntSpeedtestServerClient.Params(baseUrl = server.url ?: "", token = token)
    )

    /** One ping each; the servers that answer within the time limit, fastest first. */
    private fun quickEvaluation(token: String, servers: List<Server.Nearby>): Single<Auto> = Flowable
        .fromIterable(servers)
        .flatMapSingle { server ->
            client(token, server).ping()
                .map<ServerEvaluation> { ServerEvaluation.Contacted.Pong(server.copy(latencyMs = it.latencyMillis.toInt())) }
                .onErrorReturn { ServerEvaluation.Unreachable(server, it) }
        }
        .doOnSubscribe(SubscribedLogger)
        .doOnComplete(CompletionLogger)
        .filter(ContactedPredicate)
        .map(ContactedCaster)
        .timeout(QUICK_EVALUATION_SECONDS, TimeUnit.SECONDS)
        .onErrorResumeNext(TimeoutFallback)
        .toList()
        .map(QuickEvaluationMapper)
        .doOnSubscribe(QuickEvaluationSubscribedLogger)
        .doFinally(QuickEvaluationFinishedLogger)

    /** [PING_COUNT] pings each, 500 ms apart; the ranking after each server is done, then the final one. */
    private fun detailEvaluation(token: String, servers: List<Server.Nearby>): Flowable<Auto> = Flowable
        .fromIterable(servers)
        .flatMapSingle { server ->
            client(token, server).ping()
                .map(PingLatencyMapper)
                .onErrorReturn(PingErrorMapper)
                .repeatWhen(PingRetryDelay)
                .take(PING_COUNT)
                .reduceWith({ mutableListOf() }, PingBufferAccumulator)
                .map(LatencyEvaluationMapper(server))
        }
        .doOnNext(LatencyEvaluationLogger)
        .scan(ConcurrentHashMap(), ServerEvaluationAccumulator)
        .concatMap(LatencyRankingMapper)
        .publish { ranking -> Flowable.merge(ranking, ranking.lastElement().map(EvaluationCompleteMapper).toFlowable()) }
        .doOnSubscribe(DetailEvaluationSubscribedLogger)
        .doOnComplete(DetailEvaluationFinishedLogger)

    private companion object {
        // Passed to timeout, which counts from the start and then from each answer in turn, not
        // over the whole quick round.
        const val QUICK_EVALUATION_SECONDS = 5L
        // take stops the repeat after this many results per server, failed pings included, because
        // onErrorReturn turns failures into values before repeatWhen.
        const val PING_COUNT = 10L
    }
}
