/*
 * Finds other devices on the local network that advertise the speedtest service over Bonjour, and
 * advertises this device the same way. One shared connection-state stream, built from network and
 * Wi-Fi state, drives both sides: each change restarts the discovery or the broadcast through a
 * switch. Discovery runs a short browse every tick and keeps the latest sighting of each endpoint
 * by id. It drops endpoints not seen within the loss window. The broadcast is rebuilt whenever the
 * device's Wi-Fi experience changes its TXT records.
 */
package com.alvavia.usurvey.model.speedtest.a2a.discovery

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.wifi.WifiExperience
import de.mannodermaus.rxbonjour.BonjourBroadcastConfig
import de.mannodermaus.rxbonjour.BonjourEvent
import de.mannodermaus.rxbonjour.BonjourService
import de.mannodermaus.rxbonjour.RxBonjour
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BonjourApp2AppSpeedtestDiscoveryImpl(
    private val rxBonjour: RxBonjour,
    private val networkConnection: NetworkConnectionManager,
    private val wifiConnection: WifiConnection.Manager,
    private val statisticsManager: DeviceStatistics.Manager,
    private val androidInfo: AndroidDeviceInfo
) : App2AppSpeedtestDiscovery {

    /**
     * Returns the shared, replayed stream, so all callers share one browse and a late subscriber
     * gets the latest list at once.
     */
    override fun discover(): Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> = discovery

    /**
     * Each subscription starts its own broadcast, which is re-registered on every change of
     * connection state.
     */
    override fun broadcast(address: InetAddress, port: Int): Completable = newBroadcastStream(address, port)


    /**
     * Reduced view of connectivity, so that later distinct checks restart discovery only when the
     * type, SSID or IP actually changes.
     */
    internal sealed class SimplifiedConnectionState {
        object Disconnected : SimplifiedConnectionState()

        data class Connected(
            val type: NetworkConnection.Type,
            val ssid: String?,
            val ip: InetAddress?
        ) : SimplifiedConnectionState()
    }

    /**
     * SSID is null whenever Wi-Fi is not in its connected state, even if another network is
     * connected. Replay and refCount let discovery and broadcast share one subscription to the
     * upstream managers.
     */
    private val connectionState: Flowable<SimplifiedConnectionState> = Flowables
        .combineLatest(
            networkConnection.state,
            wifiConnection.connectionState
        )
        .map { (connection, state) ->
            if (connection.state == NetworkConnection.State.CONNECTED) {
                SimplifiedConnectionState.Connected(
                    type = connection.type,
                    ssid = (state as? WifiConnection.State.Connected)?.ssid,
                    ip = connection.ipv4Address?.ip
                )
            } else {
                SimplifiedConnectionState.Disconnected
            }
        }
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * The switch disposes the running browse when the network changes. A disconnect emits an empty
     * list, so stale endpoints vanish at once. The leading empty list gives subscribers a value
     * before the first browse reports.
     */
    private val discovery: Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> = connectionState
        .observeOn(Schedulers.io())
        .switchMap { networkState ->
            when (networkState) {
                is SimplifiedConnectionState.Connected -> {
                    Timber.v(Logging.withTreadPrefix("Local Speedtest Discovery Started"))
                    newDiscoveryStream(networkState.ip)
                }
                is SimplifiedConnectionState.Disconnected -> {
                    Flowable.just(emptyList())
                }
            }
        }
        .startWith(emptyList<App2AppSpeedtestDiscovery.Endpoint>())
        .doOnNext { services ->
            Timber.v(Logging.withTreadPrefix("Local Speedtest Discovery results: ${services.size} - [${services.map { it.name }.joinToString(",")}]"))
        }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .replay(1).refCount()

    /**
     * A new browse starts every interval and lasts 2000 ms, so consecutive browses overlap by
     * about 500 ms and flatMap merges them. Removed events are ignored; endpoints expire only by
     * timestamp.
     */
    private fun newDiscoveryStream(myIP: InetAddress?): Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> {
        // Separate clock. Combined with the stream below and de-duplicated on its tick value, it
        // forces one output per tick, so expiry is re-checked even when no new service appears.
        val ticker = Flowable.interval(0, BONJOUR_DISCOVERY_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        val stream = Observable
            .interval(0, BONJOUR_DISCOVERY_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .flatMap { _ ->
                rxBonjour
                    .newDiscovery(BONJOUR_SERVICE_TYPE)
                    .take(2000, TimeUnit.MILLISECONDS)
                    .flatMap { event ->
                        when (event) {
                            is BonjourEvent.Added -> {
                                Timber.v(Logging.withTreadPrefix("Local Speedtest Discovery - FOUND SERVICE (${event.service})"))
                                event.service.asEndPoint()
                                    ?.takeIf { !it.isMyself(myIP) }
                                    ?.let { Observable.just(it) }
                                    ?: Observable.empty()
                            }
                            is BonjourEvent.Removed -> {
                                Timber.v(Logging.withTreadPrefix("Local Speedtest Discovery - LOST SERVICE (${event.service})"))
                                Observable.empty<App2AppSpeedtestDiscovery.Endpoint>()
                            }
                        }
                    }
                    .subscribeOn(Schedulers.io())
            }
            .scan(Hashtable<String, EndpointHolder>()) { acc, endpoint ->
                acc[endpoint.id] = EndpointHolder(
                    lastSeen = System.currentTimeMillis(),
                    endpoint = endpoint
                )
                // The same mutable table is returned each time; the next map copies its values
                // into a new list before the table changes again.
                return@scan acc
            }
            .map { it.values.toList() }
            .startWith(emptyList<EndpointHolder>())
            .toFlowable(BackpressureStrategy.LATEST)

        // combineLatest also fires on new sightings, but the tick-based distinct check drops
        // those. A newly found device therefore shows up only on the next tick, at most one
        // interval later.
        return Flowables
            .combineLatest(ticker, stream)
            .distinctUntilChanged { it.first }
            .map { it.second }
            .map { endpoints ->
                val now = System.currentTimeMillis()
                // Example: an endpoint last seen at 1000 ms is kept at a tick at 5900 (gap 4900)
                // and dropped at a tick at 6100 (gap 5100).
                endpoints.filter { now - it.lastSeen < DEVICE_LOST_DURATION_MILLIS }.map { it.endpoint }
            }
            .startWith(emptyList<App2AppSpeedtestDiscovery.Endpoint>())
    }

    /**
     * Returns null for services without an IPv4 host, so IPv6-only peers are skipped. A
     * non-numeric Wi-Fi experience record or an unknown type string yields a null field rather
     * than an error.
     */
    private fun BonjourService.asEndPoint(): App2AppSpeedtestDiscovery.Endpoint? {
        return v4Host?.hostAddress?.let { host ->
            App2AppSpeedtestDiscovery.Endpoint(
                host,
                port,
                name,
                txtRecords[TXT_RECORD_KEY_MODEL],
                txtRecords[TXT_RECORD_KEY_WIFI_EXPERIENCE]?.toIntOrNull()?.let { WifiExperience.fromValue(it) },
                txtRecords[TXT_RECORD_KEY_TYPE]?.asEndpointType()
            )
        } ?: let {
            Timber.v(Logging.withTreadPrefix("Local Speedtest Discovery - IGNORED(No IPv4) - $this"))
            null
        }
    }

    /**
     * Compares textual addresses; when this device's IP is unknown, no endpoint counts as itself.
     */
    private fun App2AppSpeedtestDiscovery.Endpoint.isMyself(myAddress: InetAddress?): Boolean {
        return myAddress?.hostAddress == host
    }

    /**
     * Runs even while disconnected; each state change disposes the old registration and builds a
     * new one.
     */
    private fun newBroadcastStream(address: InetAddress, port: Int): Completable = connectionState
        .switchMapCompletable {
            bonjourBroadcastConfig(address, port)
                .switchMapCompletable { broadcastConfig ->
                    rxBonjour.newBroadcast(broadcastConfig).subscribeOn(Schedulers.io())
                }
                .unsubscribeOn(Schedulers.io())
        }

    /**
     * The name falls back to vendor plus model when the device has no name. The Wi-Fi experience
     * record is added only when a current value exists. Consecutive configs that compare equal do
     * not restart the broadcast.
     */
    internal fun bonjourBroadcastConfig(address: InetAddress, port: Int): Flowable<BonjourBroadcastConfig> {
        return statisticsManager
            .wifiExperience
            .map { wifiExperience ->
                val name = androidInfo.name ?: "${androidInfo.vendor} ${androidInfo.model}"
                BonjourBroadcastConfig(
                    type = BONJOUR_SERVICE_TYPE,
                    name = name,
                    address = address,
                    port = port,
                    txtRecords = mutableMapOf(
                        TXT_RECORD_KEY_MODEL to androidInfo.model,
                        TXT_RECORD_KEY_NAME to name
                    ).apply {
                        wifiExperience.current?.let {
                            this[TXT_RECORD_KEY_WIFI_EXPERIENCE] = it.experience.toString()
                        }
                        this[TXT_RECORD_KEY_TYPE] =
                            getTxtRecordVal(if (androidInfo.isTablet)
                                App2AppSpeedtestDiscovery.Endpoint.Type.TABLET_ANDROID
                            else
                                App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_ANDROID
                            )
                    }
                )
            }
            .distinctUntilChanged()
    }

    /**
     * Inverse of asEndpointType, so a type written by one device parses back to the same enum on
     * another.
     */
    private fun getTxtRecordVal(type: App2AppSpeedtestDiscovery.Endpoint.Type) = when (type) {
        App2AppSpeedtestDiscovery.Endpoint.Type.TABLET_ANDROID -> ENDPOINT_TYPE_ANDROID_TABLE
        App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_ANDROID -> ENDPOINT_TYPE_ANDROID_PHONE
        App2AppSpeedtestDiscovery.Endpoint.Type.TABLE_IOS -> ENDPOINT_TYPE_IOS_TABLE
        App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_IOS -> ENDPOINT_TYPE_IOS_PHONE
    }

    /**
     * Any string outside the four known values maps to null.
     */
    private fun String.asEndpointType() = when (this) {
        ENDPOINT_TYPE_ANDROID_TABLE -> App2AppSpeedtestDiscovery.Endpoint.Type.TABLET_ANDROID
        ENDPOINT_TYPE_ANDROID_PHONE -> App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_ANDROID
        ENDPOINT_TYPE_IOS_TABLE -> App2AppSpeedtestDiscovery.Endpoint.Type.TABLE_IOS
        ENDPOINT_TYPE_IOS_PHONE -> App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_IOS
        else -> null
    }

    /**
     * Pairs an endpoint with the wall-clock time of its most recent Added event, which drives
     * expiry.
     */
    internal data class EndpointHolder(
        val lastSeen: Long,
        val endpoint: App2AppSpeedtestDiscovery.Endpoint
    )

    companion object {
        private const val WIFIMAN_BONJOUR_SERVICE_ID = "wifiman-local-speedtest"

        /**
         * DNS-SD service type: the id with a leading underscore and the TCP protocol suffix.
         */
        private const val BONJOUR_SERVICE_TYPE = "_$WIFIMAN_BONJOUR_SERVICE_ID._tcp"

        private const val BONJOUR_DISCOVERY_INTERVAL_MILLIS = 1500L
        /**
         * Five seconds spans more than three discovery intervals, so an endpoint survives a few
         * browses that miss it.
         */
        private const val DEVICE_LOST_DURATION_MILLIS = 5000L

        private const val TXT_RECORD_KEY_MODEL = "model"
        private const val TXT_RECORD_KEY_NAME = "name"
        private const val TXT_RECORD_KEY_WIFI_EXPERIENCE = "wifiExperience"
        private const val TXT_RECORD_KEY_TYPE = "type"

        private const val ENDPOINT_TYPE_ANDROID_TABLE = "android_tablet"
        private const val ENDPOINT_TYPE_ANDROID_PHONE = "android_phone"
        private const val ENDPOINT_TYPE_IOS_TABLE = "ios_tablet"
        private const val ENDPOINT_TYPE_IOS_PHONE = "ios_phone"
    }
}
