/*
 * Turns the device's network connection into a per-connection discovery state and runs a set of
 * discovery sources against it, all feeding one result combiner per state. A restart signal and
 * the connection manager's state drive a shared state stream. Each source pipeline switches to the
 * newest state, drops work for the previous one, and does nothing while discovery is disabled.
 * Callers pick sources by type through discover or ipScan, which merge the chosen pipelines with
 * the combined result stream, so sources run only while someone subscribes. Results with a
 * hardware address are also copied into an all-time map that a one-second ticker republishes, and
 * a status stream joins scanner progress with the combined result count.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.datamodel.asDataResult
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.discovery.ap.ApDiscovery
import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombiner
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery
import com.alvavia.usurvey.model.discovery.mdns.MDns
import com.alvavia.usurvey.model.discovery.mikrotik.MikrotikDiscovery
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscovery
import com.alvavia.usurvey.model.discovery.unifi.UnifiDiscovery
import com.alvavia.usurvey.model.discovery.upnp.Upnp
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.view.network.NetworkConnectionUIMixin
import com.alvavia.usurvey.utility.ignoreErrors
import com.alvavia.usurvey.utility.retryWithDelay
import com.alvavia.usurvey.utility.share

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(DiscoveryManagerImpl::class.java)

class DiscoveryManagerImpl(
    private val networkConnectionManager: NetworkConnectionManager,
    private val appUIStateManager: AppUIStateManager,
    private val kodein: DI
) : DiscoveryManager, NetworkConnectionUIMixin {

    // Starts with a value so the state stream runs on first subscription. Each later Unit makes
    // switchMap resubscribe to the connection state, and the inner distinctUntilChanged starts
    // fresh, so scanners are rebuilt even for an unchanged connection.
    private val subnetScannerRestartSubject = BehaviorSubject.createDefault(Unit)
    // A PublishSubject keeps no value, so a stop only ends a subnet scan running at that moment;
    // scans started later are unaffected.
    private val subnetScannerStopSubject = PublishSubject.create<Unit>()
    // Written by discoveryStream and read by the ticker, hence a concurrent map. Nothing in this
    // class removes entries, so devices from earlier connections stay.
    private val allTimeResultsMap = ConcurrentHashMap<DeviceId, DiscoveryResult>()

    // distinctUntilChanged uses DiscoveryState.equals, so an update with the same connection id,
    // IP and netmask is dropped and the running scanners are kept. replay(1).refCount() gives
    // every pipeline one shared subscription and the latest state at once.
    private val discoveryStateStream: Observable<DiscoveryState> = subnetScannerRestartSubject
        .doOnNext { logger.debug("In: Subnet scanner restart") }
        .switchMap {
            networkConnectionManager.state.toObservable()
                .map { connection ->
                    val interfaceAddress = connection.ipv4Address
                    // Both address parts are null when there is no IPv4 address, which makes
                    // newDiscoveryState return Disabled.
                    val ipAddress = interfaceAddress?.ip?.hostAddress
                    val netmask = interfaceAddress?.netmaskString
                    newDiscoveryState(
                        discoveryEnabled = connection.state == NetworkConnection.State.CONNECTED,
                        connectionId = "${connection.type.name}-$ipAddress-$netmask",
                        ipAddress = ipAddress,
                        netmask = netmask
                    )
                }
                .distinctUntilChanged()
        }
        .doOnNext { logger.info("In: DiscoveryState emitted: '${it::class.simpleName}'") }
        .replay(1).refCount()

    // Pattern for every source pipeline: on Enabled, run the state's scanner and push its findings
    // into that state's combiner; a new state makes switchMapCompletable drop the old scan;
    // Disabled completes at once. Failures go through retryWithDelay with the DISCOVERY_*
    // constants, are logged, then handed to ignoreErrors. Here items with null data are skipped
    // and each other item is sent as a one-element list.
    private val myselfDiscovery: Completable = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.myselfDiscovery.scan()
                .filter { it.data != null }
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(listOf(it.data!!)) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("MyselfDiscovery error: $it") }
        .ignoreErrors()

    // Same single-item handling as myselfDiscovery.
    private val gatewayDiscovery: Completable = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.gatewayDiscovery.scan()
                .filter { it.data != null }
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(listOf(it.data!!)) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("GatewayDiscovery error: $it") }
        .ignoreErrors()

    // List-emitting scanners like this one pass each list to the combiner whole, unfiltered.
    private val ubntDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.ubntDiscoveryScanner.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("UbntDiscovery error: $it") }
        .ignoreErrors()

    private val unifiDiscovery: Completable = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.unifiDiscovery.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("UnifiDiscovery error: $it") }
        .ignoreErrors()

    private val mikrotikDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.mikrotikDiscoveryScanner.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("MikrotikDiscovery error: $it") }
        .ignoreErrors()

    private val mdnsDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.mdnsDiscoveryScanner.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("MdnsDiscovery error: $it") }
        .ignoreErrors()

    private val upnpDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.upnpDiscovery.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("UpnpDiscovery error: $it") }
        .ignoreErrors()

    // This scanner was built with the same combiner instance it feeds (see newDiscoveryState).
    private val apDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.apDiscovery.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("ApDiscovery error: $it") }
        .ignoreErrors()

    // scanSubnet emits no items and only runs the scan until stopSubnetScan fires; the status
    // stream supplies the devices found so far.
    private val subnetDiscovery: Completable = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> {
                // Stopping ends only the scan half; the status half stays subscribed and keeps
                // updating the combiner.
                Observable.merge(
                    discoveryState.subnetScanner.scanSubnet()
                        .toObservable<SubnetScanner.Status>()
                        .takeUntil(subnetScannerStopSubject),
                    discoveryState.subnetScanner.observeStatus()
                )
                    .flatMapCompletable { subnetScannerStatus ->
                        // The whole device list is handed over on every status
                        discoveryState.discoverySourceCombiner.updateResults(subnetScannerStatus.devices.toList())
                    }
            }

            is DiscoveryState.Disabled -> {
                Completable.complete()
            }
        }

    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("SubnetDiscovery error: $it") }
        .ignoreErrors()

    // The scanner status with the count of combined results; reachable counts only devices whose
    // reachable flag is true. A disabled state reports a finished scan with nothing found.
    private val subnetScanStatusObservable = discoveryStateStream
        .switchMap { discoveryState ->
            when (discoveryState) {
                is DiscoveryState.Enabled -> Observables.combineLatest(
                    discoveryState.subnetScanner.observeStatus(),
                    discoveryState.discoverySourceCombiner.observeCombinedResults()
                ).map { (status, results) ->
                    DiscoveryManager.SubnetScanStatus(discoveryState.connectionId, status.running, status.progressPercent,
                        status.finished, status.devices.count { it.reachable == true }, results.size)
                }
                is DiscoveryState.Disabled -> Observable.just(DiscoveryManager.SubnetScanStatus(null, false, 0, true, 0, 0))
            }
        }
        .distinctUntilChanged()
        .replay(1).refCount()

    // Resolved without parameters, unlike the HTTP speedtest scanner, which is handed the shared
    // combiner.
    private val ubntTcpSpeedtestDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.ubntTcpSpeedtestDiscovery.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("UbntTcpSpeedtestDiscovery error: $it") }
        .ignoreErrors()

    private val ubntHttpSpeedtestDiscovery = discoveryStateStream.switchMapCompletable { discoveryState ->
        when (discoveryState) {
            is DiscoveryState.Enabled -> discoveryState.ubntHttpSpeedtestDiscovery.scan()
                .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(it) }
            is DiscoveryState.Disabled -> Completable.complete()
        }
    }
        .retryWithDelay(DISCOVERY_RETRY_COUNT, DISCOVERY_RETRY_DELAY_MILLIS)
        .share()
        .doOnError { logger.error("UbntHttpSpeedtestDiscovery error: $it") }
        .ignoreErrors()

    // Disabled emits an empty list, so subscribers see the device list clear when the connection
    // drops. The doOnNext sits before replay, so each list is copied into allTimeResultsMap once
    // regardless of subscriber count; a later result for the same DeviceId replaces the earlier
    // one.
    private val discoveryStream: Observable<DataResult<List<DiscoveryResult>>> = discoveryStateStream
        .switchMap { discoveryState ->
            when (discoveryState) {
                is DiscoveryState.Enabled -> discoveryState.discoverySourceCombiner.observeCombinedResults()
                is DiscoveryState.Disabled -> Observable.just(emptyList<DiscoveryResult>())
            }
        }
        .asDataResult()
        .doOnNext {
            // A DataResult with null data leaves the map unchanged.
            it.data?.forEach { discoveryResult ->
                val macAddress = discoveryResult.hwAddress
                // Results without a hardware address cannot be keyed by DeviceId and stay out of
                // the all-time map.
                if (macAddress != null) {
                    allTimeResultsMap[DeviceId.asDeviceId(macAddress)] = discoveryResult
                }
            }
        }
        .subscribeOn(Schedulers.io())
        .replay(1).refCount()

    // Ticks immediately and then every 1000 ms, independent of discovery. Each tick hands out the
    // live map itself, not a copy, so every item is the same object and may change while a
    // consumer reads it.
    private val allTimeResultsCacheStream: Flowable<Map<DeviceId, DiscoveryResult>> = Flowable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
        .map<Map<DeviceId, DiscoveryResult>> { allTimeResultsMap }
        .replay(1).refCount()

    // Subtypes

    sealed class DiscoveryState {

        // These three values are all that equals and hashCode compare; scanners take no part.
        abstract val connectionId: String?
        abstract val ipAddress: String?
        abstract val netmask: String?

        class Enabled(
            override val connectionId: String?,
            override val ipAddress: String,
            override val netmask: String,
            val subnetScanner: SubnetScanner,
            val ubntDiscoveryScanner: UbntDiscovery,
            val mikrotikDiscoveryScanner: MikrotikDiscovery,
            val mdnsDiscoveryScanner: MDns,
            val myselfDiscovery: MyselfDiscovery,
            val gatewayDiscovery: GatewayDiscovery,
            val apDiscovery: ApDiscovery,
            val upnpDiscovery: Upnp,
            val discoverySourceCombiner: DiscoverySourceCombiner,
            val unifiDiscovery: UnifiDiscovery,
            val ubntTcpSpeedtestDiscovery: UbntTcpSpeedtestDiscovery,
            val ubntHttpSpeedtestDiscovery: UbntHttpSpeedtestDiscovery
        ) : DiscoveryState()

        // Keeps whatever address parts were seen, possibly null, so an address change while
        // disconnected still yields a new state.
        class Disabled(
            override val ipAddress: String?,
            override val netmask: String?
        ) : DiscoveryState() {
            // Always null, so a Disabled state never equals an Enabled one built by
            // newDiscoveryState, whose id is a non-null string.
            override val connectionId: Nothing? = null
        }

        // States describing the same connection and address are equal, regardless of their scanners
        override fun equals(other: Any?): Boolean {
            // Example: a repeated update for the same link builds a new Enabled with freshly
            // resolved scanners, but it equals the current state, so distinctUntilChanged discards
            // it and those scanners go unused.
            return other is DiscoveryState
                && connectionId == other.connectionId
                && ipAddress == other.ipAddress
                && netmask == other.netmask
        }

        // Equal states share all three values, so their hashes match. For Disabled the id is null
        // and the hash comes from IP plus netmask, with null parts written as "null".
        override fun hashCode(): Int = (connectionId ?: (ipAddress + netmask)).hashCode()

    }

    // Not connected, or a null or blank IP or netmask, gives Disabled. Otherwise every scanner is
    // requested from Kodein in this call.
    internal fun newDiscoveryState(
        discoveryEnabled: Boolean,
        connectionId: String?,
        ipAddress: String?,
        netmask: String?
    ): DiscoveryState = if (!discoveryEnabled || ipAddress.isNullOrBlank() || netmask.isNullOrBlank()) {
        DiscoveryState.Disabled(ipAddress, netmask)
    } else {
        // Resolved lazily on first read, keyed by connectionId or an empty string. The same
        // instance goes into the AP and HTTP speedtest params and into the state, so all share one
        // result set.
        val combiner: DiscoverySourceCombiner by kodein.instance(arg = connectionId ?: "")
        // The subnet scanner gets this IP and netmask, 50 test threads and an 800 ms per-address
        // timeout.
        DiscoveryState.Enabled(
            connectionId = connectionId,
            ipAddress = ipAddress,
            netmask = netmask,
            subnetScanner = kodein.direct.instance<SubnetScanner.Params, SubnetScanner>(
                arg = SubnetScanner.Params(
                    deviceIp = ipAddress,
                    netmask = netmask,
                    testThreads = SUBNET_SCANNER_THREADS,
                    singleIpTimeoutMillis = SUBNET_SCANNER_IP_TIMEOUT_MILLIS
                )
            ),
            ubntDiscoveryScanner = kodein.direct.instance(),
            mikrotikDiscoveryScanner = kodein.direct.instance(),
            mdnsDiscoveryScanner = kodein.direct.instance(),
            myselfDiscovery = kodein.direct.instance(),
            gatewayDiscovery = kodein.direct.instance(),
            apDiscovery = kodein.direct.instance<ApDiscovery.Params, ApDiscovery>(
                arg = ApDiscovery.Params(combiner)
            ),
            discoverySourceCombiner = combiner,
            upnpDiscovery = kodein.direct.instance(),
            unifiDiscovery = kodein.direct.instance(),
            ubntTcpSpeedtestDiscovery = kodein.direct.instance(),
            ubntHttpSpeedtestDiscovery = kodein.direct.instance<UbntHttpSpeedtestDiscovery.Params, UbntHttpSpeedtestDiscovery>(
                arg = UbntHttpSpeedtestDiscovery.Params(combiner)
            )
        )
    }

    //
    // API
    //

    override fun subnetDiscoveryWhileAppInForeground(): Completable {
        // Moving to the background makes switchMapCompletable drop its subscription to
        // subnetDiscovery; returning subscribes again. distinctUntilChanged stops repeated
        // foreground signals from resubscribing.
        return appUIStateManager.observeAppInForeground()
            .distinctUntilChanged()
            .switchMapCompletable { appInForeground ->
                if (appInForeground) {
                    subnetDiscovery
                } else {
                    Completable.complete()
                }
            }
    }

    // Collects the pipeline for each requested type and merges them so they run together. A type
    // listed twice adds the same pipeline twice; types without a branch are skipped.
    private fun getCombinedDiscovery(subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>): Completable {
        val completables = arrayListOf<Completable>()
        for (type in subscribeDiscoveryTypes) {
            when (type) {
                DiscoveryManager.DiscoveryType.UBNT -> completables += ubntDiscovery
                DiscoveryManager.DiscoveryType.MDNS -> completables += mdnsDiscovery
                DiscoveryManager.DiscoveryType.SUBNET -> completables += subnetDiscovery
                DiscoveryManager.DiscoveryType.AP -> completables += apDiscovery
                DiscoveryManager.DiscoveryType.MYSELF -> completables += myselfDiscovery
                DiscoveryManager.DiscoveryType.GATEWAY -> completables += gatewayDiscovery
                DiscoveryManager.DiscoveryType.UPNP -> completables += upnpDiscovery
                DiscoveryManager.DiscoveryType.MIKROTIK -> completables += mikrotikDiscovery
                DiscoveryManager.DiscoveryType.UNIFI -> completables += unifiDiscovery
                DiscoveryManager.DiscoveryType.UBNT_TCP_SPEEDTEST -> completables += ubntTcpSpeedtestDiscovery
                DiscoveryManager.DiscoveryType.UBNT_HTTP_SPEEDTEST -> completables += ubntHttpSpeedtestDiscovery
                else -> Unit
            }
        }
        // An empty list, or one with only unmatched types, yields an error rather than a
        // Completable that completes at once.
        if (completables.isEmpty()) {
            return Completable.error(IllegalArgumentException("DiscoveryManager must have at least one discovery type to start start"))
        }
        return Completable.merge(completables)
            .doOnError { error -> logger.error("Discovery error: $error") }
    }

    // Completes without inspecting the list.
    private fun logDiscoveryResult(results: List<DiscoveryResult>): Completable {
        return Completable.complete()
    }

    // Waits for the first finished status, takes the first combined list, and passes its data to
    // the list overload; null data or a Disabled state completes at once.
    private fun logDiscoveryResult(discoveryState: DiscoveryState): Completable {
        return when (discoveryState) {
            is DiscoveryState.Enabled -> {
                discoveryState.subnetScanner.observeStatus()
                    .filter { status -> status.finished }
                    .firstOrError()
                    .flatMap { discoveryStream.firstOrError() }
                    .flatMapCompletable { results -> results.data?.let { logDiscoveryResult(it) } ?: Completable.complete() }
            }

            is DiscoveryState.Disabled -> {
                Completable.complete()
            }
        }
    }

    // The replayed stream gives a new subscriber the latest status immediately.
    override fun observeStatus(): Observable<DiscoveryManager.SubnetScanStatus> = subnetScanStatusObservable

    // The combined pipeline emits no items; it only runs the chosen sources that fill the combiner
    // discoveryStream reports from. Disposing the result stops them, and an empty type list ends
    // the stream with an error.
    override fun discover(
        subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>
    ): Observable<DataResult<List<DiscoveryResult>>> {
        return Observable.merge(
            getCombinedDiscovery(subscribeDiscoveryTypes).toObservable(),
            discoveryStream
        )
    }

    // Narrows each combined list to the first result whose ipAddressString equals ip ignoring
    // case, giving null data until it appears and passing the error through.
    override fun ipScan(ip: String, subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>): Observable<DataResult<DiscoveryResult>> {
        val discoveryStreamDataResult = discoveryStream.map { dataResult ->
            DataResult(dataResult.data?.firstOrNull { it.ipAddressString.equals(ip, true) }, dataResult.error)
        }

        // Example: a list holding only SUBNET becomes empty, so getCombinedDiscovery errors and
        // the merged stream fails.
        val discoveryTypes = subscribeDiscoveryTypes.filterNot { it == DiscoveryManager.DiscoveryType.SUBNET }
        // The direct scan emits nothing itself: each hit goes into the current combiner, the scan
        // repeats 2000 ms after each completion, and a state change restarts it on the new
        // scanner.
        val individualDiscoveryResultDataResult = Observable.merge(
            discoveryStreamDataResult,
            getCombinedDiscovery(discoveryTypes).toObservable(),
            // Direct scan of the requested IP, repeated while subscribed
            discoveryStateStream
                .switchMap { discoveryState ->
                    when (discoveryState) {
                        is DiscoveryState.Enabled -> discoveryState.subnetScanner.directIpScan(ip)
                            .flatMapCompletable { discoveryState.discoverySourceCombiner.updateResults(listOf(it)) }
                            .repeatWhen { it.delay(IP_SCAN_DIRECT_IP_SCAN_REPEAT_AFTER_MS, TimeUnit.MILLISECONDS) }
                            .toObservable<DataResult<DiscoveryResult>>()
                        is DiscoveryState.Disabled -> Observable.empty<DataResult<DiscoveryResult>>()
                    }
                }
        )
            .subscribeOn(Schedulers.io())

        return individualDiscoveryResultDataResult
    }

    override val allTimeResultsCache: Flowable<Map<DeviceId, DiscoveryResult>> get() = allTimeResultsCacheStream

    // Deferred: the signal goes out only on subscription. The state stream then builds a new state
    // with new scanners, so every source pipeline starts over.
    override fun restartSubnetScan(): Completable {
        return Completable.create {
            subnetScannerRestartSubject.onNext(Unit)
            it.onComplete()
        }
    }

    // Deferred until subscription. Ends only the running scanSubnet call; status updates and the
    // other sources continue.
    override fun stopSubnetScan(): Completable {
        return Completable.create {
            subnetScannerStopSubject.onNext(Unit)
            it.onComplete()
        }
    }

    // DISCOVERY_* feed every source's retryWithDelay, the IP-scan value is the pause between
    // direct scans, and the subnet values go into SubnetScanner.Params.
    companion object {
        private const val DISCOVERY_RETRY_COUNT = 3
        private const val DISCOVERY_RETRY_DELAY_MILLIS = 1500L
        private const val IP_SCAN_DIRECT_IP_SCAN_REPEAT_AFTER_MS = 2000L
        private const val SUBNET_SCANNER_IP_TIMEOUT_MILLIS = 800L
        private const val SUBNET_SCANNER_THREADS = 50
    }
}
