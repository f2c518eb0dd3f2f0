/*
 * Runs a TCP speedtest server that one peer app connects to, and reports its progress as a stream
 * of State values. The pause flag and the device's network state combine into ServerParams.
 * Enabled params start a worker that opens a ServerSocket and accepts sockets. The worker keeps
 * only the first peer's connections, reads a control int to pick the direction, and drives the
 * worker factory's upload or download. It then folds per-connection byte counts into Running
 * states and completes once no connection has been open for a while. While the worker is Idle, its
 * address and port are passed to discovery.broadcast, and failures at each level are retried after
 * fixed delays.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State
import com.alvavia.usurvey.model.speedtest.a2a.worker.TcpSpeedtestWorkerFactory
import com.alvavia.usurvey.model.speedtest.measure.SpeedMeasurement
import com.alvavia.usurvey.model.speedtest.measure.SpeedtestResultMagicMixin
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The mixin supplies newDownloadResultFactory and newUploadResultFactory, which
 * combineConnectionResults feeds with Params instances to turn byte counts into measurements.
 */
class App2AppSpeedtestServerImpl internal constructor(
        private val discovery: App2AppSpeedtestDiscovery,
        private val networkConnection: NetworkConnectionManager,
        private val workerFactory: TcpSpeedtestWorkerFactory
) : App2AppSpeedtestServer, SpeedtestResultMagicMixin<App2AppSpeedtestServerImpl.Params> {

    companion object {
        // how long to delay between retries of ServerSocket() creation
        private const val SERVER_SOCKET_RETRY_DELAY_MILLIS = 2 * 1000L
        // how long to delay before re-starting a speedtest after failing with previous attempt
        private const val FATAL_RETRY_DELAY_MILLIS = 5 * 1000L
        // how often to emit results while speedtest is running
        private const val RESULT_WINDOW_LENGTH_MILLIS = 50L
        // how long to wait for new connections before forcing speedtest end when connection counter is 0
        private const val END_SPEEDTEST_WHEN_0_CONNECTIONS_FOR_MILLIS = 5 * 1000L
        // how long to wait after speedtest server has finished before restarting it
        private const val SERVER_FINISHED_RESTART_DELAY_MILLIS = 2 * 1000L
    }

    /**
     * Measurement settings for the mixin's result factories: a 10 second duration and no counter
     * window. The other two properties throw if read, so any factory used with this class must not
     * touch them.
     */
    private class Params(
            private val duration: Long = 10_000L
    ) : SpeedMeasurement.Params {
        override val durationMillis: Long? get() = this.duration
        override val measurementCounterWindowMillis: Long? = null
        override val connectionCount: Int get() = throw IllegalStateException("connectionCount property not used in App2App speedtest server setup")
        override val minDurationMillis: Long get() = throw IllegalStateException("minDurationMillis property not used in App2App speedtest server setup")
    }

    /**
     * Starts as false, so the server is enabled until pause() is subscribed. It is serialized
     * because pausedStream calls onNext from io threads on subscribe and on cancel.
     */
    internal val paused: FlowableProcessor<Boolean> = BehaviorProcessor.createDefault(false)
            .toSerialized()

    /**
     * Reduces the manager's state to Connected with its type and IPv4 address, or Disconnected.
     * Data class equality lets distinctUntilChanged drop repeats.
     */
    private val connectionState: Flowable<SimplifiedConnectionState> = networkConnection
            .state.map { state ->
                if (state.state == NetworkConnection.State.CONNECTED) {
                    SimplifiedConnectionState.Connected(state.type, state.ipv4Address)
                } else {
                    SimplifiedConnectionState.Disconnected
                }
            }
            .distinctUntilChanged()

    /**
     * Yields Disabled when paused or when there is no IPv4 address, for example a Connected state
     * whose address is null. Because only the raw address is kept, a change of connection type
     * with the same address is dropped by distinctUntilChanged and does not restart the worker.
     */
    private val serverParams: Flowable<ServerParams> = Flowables
            .combineLatest(this.paused, this.connectionState)
            .map { (isPaused, connection) ->
                val address = (connection as? SimplifiedConnectionState.Connected)?.address?.address
                if (isPaused || address == null) ServerParams.Disabled else ServerParams.Enabled(address)
            }
            .distinctUntilChanged()

    // connectionState-managed "infinitive" server restart mechanism.
    // server enters "disabled" state when paused or when there's no usable connection and
    // starts server worker once connection becomes available again; finished workers are restarted after a delay
    private val stateStream: Flowable<State> = serverParams
            .switchMap<State> { params ->
                when (params) {
                    // switchMap disposes the previous worker when params change, which closes its
                    // server socket through the accept loop's cancellable. A worker that completes
                    // is resubscribed after 2 seconds with a fresh socket and port.
                    // replay(1).refCount lets the broadcast and the state output share one worker
                    // and see its latest state.
                    ServerParams.Disabled -> Flowable.just(State.Disabled)
                    is ServerParams.Enabled -> newServerWorker(params.address)
                            .repeatWhen { completions ->
                                completions.delay(SERVER_FINISHED_RESTART_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                            }
                }
            }
            .replay(1).refCount()

    /**
     * While any subscriber holds this stream, paused is true, and the last disposal sets it back
     * to false. The emitter never completes, so the Completable only ends by disposal, and
     * publish().refCount lets several pause() callers share one hold.
     */
    private val pausedStream: Completable = Observable.create<Unit> { emitter ->
        // server stays paused until the stream is disposed
        paused.onNext(true)
        emitter.setCancellable { paused.onNext(false) }
    }.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .publish().refCount()
            .ignoreElements()

    /**
     * Only an Idle state yields an address and port; every other state yields null.
     * distinctUntilChanged keeps repeated Idle states from restarting the broadcast.
     * switchMapCompletable cancels the running broadcast once the state leaves Idle, for instance
     * when it becomes Running or Disabled.
     */
    private val broadcastServerStream: Completable = stateStream
            .map { state -> NullableValue((state as? State.Enabled.Idle)?.let { it.address to it.port }) }
            .distinctUntilChanged()
            .switchMapCompletable { (server) ->
                server?.let { (address, port) -> discovery.broadcast(address, port) } ?: Completable.complete()
            }

    /**
     * Merging the broadcast makes its errors fail the state stream too. Any error from either
     * source is logged, and the whole chain is resubscribed after 5 seconds. replay(1).refCount
     * shares one chain among all subscribe() callers.
     */
    private val speedtestWithDiscovery: Flowable<State> = stateStream
            .mergeWith(broadcastServerStream)
            .doOnError { error -> Timber.e(error, "a2a-server: Error during speedtest server work") }
            .retryWhen { errors -> errors.delay(FATAL_RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS) }
            .subscribeOn(Schedulers.io())
            .replay(1).refCount()

    /**
     * Blocks in accept() in a loop on the subscribing thread, which is the executor created by
     * subscribeOnOwnThread, and emits each accepted socket. Disposal closes the server socket,
     * which makes the pending accept() throw and ends the loop.
     */
    internal fun newIncomingSocketProvider(serverSocket: ServerSocket): Observable<Socket> = Observable
            .create<Socket> { emitter ->
                // close server socket when stream is cancelled
                emitter.setCancellable { serverSocket.close() }


                while (!emitter.isDisposed) {
                    try {
                        val socket = requireNotNull(serverSocket.accept())
                        emitter.onNext(socket)
                    } catch (e: Exception) {
                        // The exception is classified by its message text. A closed-socket message
                        // ends the loop silently, while any other error ends it with
                        // TcpSocketServerError; tryOnError does nothing if the stream is already
                        // disposed.
                        if (e.message == "Socket closed" || e.message == "Socket is closed") {
                            // not an error ¯\_(ツ)_/¯
                            break
                        } else {
                            emitter.tryOnError(TcpSocketServerError("Error during client connection: ${e.localizedMessage}"))
                            break
                        }
                    }
                }
            }


    /**
     * The opponent variable is local to this call, so it lives as long as one worker. For example,
     * if host A connects first and host B connects next, B's socket is closed and every later
     * socket from A passes.
     */
    internal fun filterOpponentCloseOthers(sockets: Observable<Socket>): Observable<Socket> {
        // the first connecting endpoint becomes the opponent, connections from anyone else are closed
        var opponent: String? = null
        return sockets
                .flatMapMaybe { incomingSocket ->
                    val endpoint = incomingSocket.inetAddress.hostAddress
                    if (opponent == null) {
                        opponent = endpoint
                    }
                    if (opponent == endpoint) {
                        Maybe.just(incomingSocket)
                    } else {
                        incomingSocket.close()
                        Maybe.empty<Socket>()
                    }
                }
    }

    /**
     * For each socket, DataInputStream reads one big-endian int and picks the Type whose cmMessage
     * equals it. An unknown value makes first throw; then the socket is closed and dropped.
     * fromCallable runs on the accept thread, so the next accept waits until this client's int
     * arrives. The id joins a hash of the peer's address bytes with its remote port, so parallel
     * connections from one host get distinct ids.
     */
    internal fun obtainParamsCloseUnknown(sockets: Observable<Socket>): Observable<IncomingSpeedtestConnectionParams> = sockets
            .flatMap { socket ->
                Observable.fromCallable {
                    val input = socket.getInputStream()
                    IncomingSpeedtestConnectionParams(
                            id = "${socket.inetAddress.address.contentHashCode()}-${socket.port}",
                            endpoint = socket.inetAddress,
                            // the first int sent by the client (its control message) selects the speedtest type
                            type = DataInputStream(input).readInt().let { cm -> App2AppSpeedtest.Type.values().first { it.cmMessage == cm } },
                            input = input,
                            output = socket.getOutputStream()
                    )
                }
                        .doOnError {
                            if (!socket.isClosed) socket.close()
                        }
                        // skip over failed params parsing
                        .onErrorResumeNext(Observable.empty<IncomingSpeedtestConnectionParams>())
            }
            .subscribeOnOwnThread()

    /**
     * defer gives each subscription its own single-thread executor, which is shut down when the
     * stream terminates or is disposed.
     */
    private fun <T> Observable<T>.subscribeOnOwnThread(): Observable<T> = Observable.defer<T> {
        val executor = Executors.newSingleThreadExecutor()
        subscribeOn(Schedulers.from(executor)).doFinally { executor.shutdown() }
    }

    /**
     * Emits cumulative status snapshots for one connection, each worker emission being added to
     * the running total. For example, worker values 100 and 250 give transmitted 0 (open), 100,
     * 350, and then a final 350 with open false. Worker errors are logged and swallowed, so that
     * closing snapshot is still emitted.
     */
    internal fun incomingSpeedtestAction(params: IncomingSpeedtestConnectionParams): Observable<IncomingSpeedtestConnectionStatus> {
        val transmitted = AtomicLong(0L)
        val isOpen = AtomicBoolean(true)
        val provideStatus = {
            IncomingSpeedtestConnectionStatus(
                    id = params.id,
                    endpoint = params.endpoint,
                    type = params.type,
                    transmitted = transmitted.get(),
                    open = isOpen.get()
            )
        }

        return Single.create<IncomingSpeedtestConnectionParams> { emitter ->
            try {
                emitter.onSuccess(params)
            } catch (error: Throwable) {
                emitter.tryOnError(error)
            }
        }.flatMapObservable { incoming ->
            // since we are in type of speedtest where opponent connects to us, upload and download need to be switched
            // from caller's perspective
            when (incoming.type) {
                // DOWNLOAD from the client means this side uploads, and UPLOAD means it downloads.
                App2AppSpeedtest.Type.DOWNLOAD -> workerFactory.upload(params.input, params.output)
                App2AppSpeedtest.Type.UPLOAD -> workerFactory.download(params.input, params.output)
            }
        }.doOnNext { transmitted.addAndGet(it) }
                .doOnSubscribe { Timber.d("a2a-server: [$params] Incoming speedtest connection STARTED") }
                .map { provideStatus() }
                .onErrorResumeNext { error: Throwable ->
                    Timber.w(error, "a2a-server: Error reported on speedtest connection")
                    Observable.empty<IncomingSpeedtestConnectionStatus>()
                }
                .concatWith(Single.create<IncomingSpeedtestConnectionStatus> { emitter ->
                    try {
                        Timber.d("a2a-server: [$params] Incoming speedtest connection FINISHED")
                        isOpen.set(false)
                        emitter.onSuccess(provideStatus())
                    } catch (error: Throwable) {
                        emitter.tryOnError(error)
                    }
                })
                .startWith(provideStatus())
    }

    /**
     * scan keeps one HashMap, keyed by connection id, that always holds the latest status of each
     * connection; the same mutated instance is emitted every time. Both scan and the 50 ms
     * throttleLast sampling run on one dedicated thread, so the map is read and written there
     * only. replay(1).refCount makes the five combineLatest inputs share a single upstream
     * subscription.
     */
    internal fun combineConnectionResults(
            statuses: Observable<IncomingSpeedtestConnectionStatus>
    ): Observable<State.Enabled.Running> {
        val executor = Executors.newSingleThreadExecutor()
        val scheduler = Schedulers.from(executor)
        val observable = statuses
                .observeOn(scheduler)
                .scan(hashMapOf<String, IncomingSpeedtestConnectionStatus>()) { results, status ->
                    results.apply { put(status.id, status) }
                }
                .throttleLast(RESULT_WINDOW_LENGTH_MILLIS, TimeUnit.MILLISECONDS, scheduler)
                .doFinally { executor.shutdown() }
                .replay(1).refCount()

        // Sums the cumulative bytes of every connection of the given type, including closed ones,
        // since their final statuses stay in the map. For example, two DOWNLOAD entries at 300 and
        // 200 give 500.
        val transmittedMapper = { results: Observable<HashMap<String, IncomingSpeedtestConnectionStatus>>, type: App2AppSpeedtest.Type ->
            results.map { connections -> connections.values.filter { it.type == type }.map { it.transmitted }.sum() }
        }
        // Counts only open connections of the given type, so a finished connection stops counting
        // here while its bytes remain in the sum.
        val connectionsMapper = { results: Observable<HashMap<String, IncomingSpeedtestConnectionStatus>>, type: App2AppSpeedtest.Type ->
            results.map { connections -> connections.values.count { it.type == type && it.open } }
        }
        // scan's initial empty map is filtered out, so combineLatest emits nothing until at least
        // one connection has a status. Any entry's endpoint will do, because
        // filterOpponentCloseOthers admits a single host.
        val addressMapper = { results: Observable<HashMap<String, IncomingSpeedtestConnectionStatus>> ->
            results.filter { it.isNotEmpty() }.map { connections -> connections.values.first().endpoint }
        }

        return Observables
                .combineLatest(
                        addressMapper(observable),
                        connectionsMapper(observable, App2AppSpeedtest.Type.DOWNLOAD),
                        newDownloadResultFactory(Params())(transmittedMapper(observable, App2AppSpeedtest.Type.DOWNLOAD))
                                .startWith(Speedtest.Measurement(Speedtest.Measurement.State.CONNECTING, 0)),
                        connectionsMapper(observable, App2AppSpeedtest.Type.UPLOAD),
                        newUploadResultFactory(Params())(transmittedMapper(observable, App2AppSpeedtest.Type.UPLOAD))
                                .startWith(Speedtest.Measurement(Speedtest.Measurement.State.CONNECTING, 0))
                ) { address, downloadConnections, download, uploadConnections, upload ->
                    State.Enabled.Running(
                            address = address,
                            download = download,
                            downloadConnectionCount = downloadConnections,
                            upload = upload,
                            uploadConnectionCount = uploadConnections
                    )
                }
    }

    // monitors connection statuses and completes results stream when all sockets are closed/completed
    internal fun handleSpeedtestEnd(statuses: Observable<State.Enabled.Running>): Observable<State.Enabled> {
        // Shared so that both merged branches read one subscription of the statuses. When both
        // counts are zero, the address passes through and starts a 5 second timer; a later Running
        // with an open connection switches to empty and cancels it. Once the timer fires,
        // Completed is emitted, takeUntil passes it on and completes, and stateStream then
        // restarts the worker. If no client ever connects, no Running arrives and the worker stays
        // Idle.
        val data = statuses.replay(1).refCount()
        return Observable
                .merge<State.Enabled>(
                        data,
                        data.map { running ->
                            NullableValue(running.address.takeIf {
                                running.downloadConnectionCount == 0 && running.uploadConnectionCount == 0
                            })
                        }
                                .distinctUntilChanged()
                                .switchMap { (address) ->
                                    if (address != null) {
                                        Observable.timer(END_SPEEDTEST_WHEN_0_CONNECTIONS_FOR_MILLIS, TimeUnit.MILLISECONDS)
                                                .map { address }
                                    } else {
                                        Observable.empty<InetAddress>()
                                    }
                                }
                                .map { address -> State.Enabled.Completed(address = address, disconnected = false) })
                .takeUntil(Predicate<State.Enabled> { it is State.Enabled.Completed })
    }

    /**
     * ServerSocket(0) binds an ephemeral port; the address argument is only reported in the Idle
     * state. Socket creation failures and accept errors are logged, and the worker is resubscribed
     * after 2 seconds with a new socket. LATEST keeps only the newest state for a slow consumer.
     */
    internal fun newServerWorker(address: InetAddress): Flowable<State.Enabled> = Single
            .create<ServerSocket> { emitter ->
                try {
                    emitter.onSuccess(ServerSocket(0))
                } catch (error: Throwable) {
                    emitter.tryOnError(error)
                }
            }
            .flatMapPublisher { serverSocket ->
                Timber.d("a2a-server: Starting server with address [$address]")
                // flatMap runs every accepted connection's transfer concurrently.
                val connections = obtainParamsCloseUnknown(filterOpponentCloseOthers(newIncomingSocketProvider(serverSocket)))
                        .flatMap { params -> incomingSpeedtestAction(params) }
                handleSpeedtestEnd(combineConnectionResults(connections))
                        .startWith(State.Enabled.Idle(address, serverSocket.localPort))
                        .toFlowable(BackpressureStrategy.LATEST)
            }
            .doOnError { error ->
                Timber.e(error, "a2a-server: Error during speedtest work")
            }
            .retryWhen { errors ->
                errors.delay(SERVER_SOCKET_RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            }

    /**
     * Subscribing holds the server disabled; disposing releases it.
     */
    override fun pause(): Completable = pausedStream

    /**
     * Every caller receives the same shared stream, including its latest state.
     */
    override fun subscribe(): Flowable<State> = speedtestWithDiscovery


    /**
     * Equality of these values drives the distinctUntilChanged in connectionState.
     */
    internal sealed class SimplifiedConnectionState {
        object Disconnected : SimplifiedConnectionState()

        data class Connected(
                val type: NetworkConnection.Type,
                val address: NetworkConnection.InterfaceAddress?
        ) : SimplifiedConnectionState()
    }

    internal sealed class ServerParams {
        object Disabled : ServerParams()
        data class Enabled(
                val address: InetAddress
        ) : ServerParams()
    }

    /**
     * Holds an accepted socket's streams, the type read from its control int, and the id that keys
     * its statuses.
     */
    internal data class IncomingSpeedtestConnectionParams(
            val id: String,
            val endpoint: InetAddress,
            val type: App2AppSpeedtest.Type,
            val input: InputStream,
            val output: OutputStream
    )

    /**
     * transmitted is cumulative for the connection, and open becomes false only in its final
     * snapshot.
     */
    internal data class IncomingSpeedtestConnectionStatus(
            val id: String,
            val endpoint: InetAddress,
            val type: App2AppSpeedtest.Type,
            val transmitted: Long,
            val open: Boolean
    )

}
