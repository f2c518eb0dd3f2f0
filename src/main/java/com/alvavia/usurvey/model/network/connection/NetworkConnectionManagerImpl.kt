/*
 * Turns Android connectivity broadcasts into a shared stream of network snapshots, plus a second
 * stream of internet availability built from it. Each connectivity broadcast restarts a two-second
 * poll. The poll reads the active network through ConnectivityManager and builds a
 * NetworkConnection from its state, capabilities, link properties and the matching java.net
 * interface. Repeated equal snapshots are dropped, and the latest one is replayed to new
 * subscribers. For every new snapshot, the internet stream waits briefly, builds a Retrofit client
 * for the public IP service and keeps polling its status, mapping a non-blank public IP to
 * available and any other result or error to unavailable.
 */
package com.alvavia.usurvey.model.network.connection

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.publicip.ApiPublicIPDesc
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.network.InternetAvailability

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InterfaceAddress
import java.net.NetworkInterface
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Both public streams share one upstream subscription through replay(1) and refCount, so the
 * broadcast receiver and the poller run only while at least one subscriber is attached.
 */
class NetworkConnectionManagerImpl(
	val connectivityManager: ConnectivityManager,
	androidSystemReceiverFactory: AndroidSystemIntentReceiverFactory
) : NetworkConnectionManager,
	NetworkConnectionHelper {

    /**
     * Built lazily: the Retrofit API is created again on each subscription, which happens once per
     * timer tick in the internet stream, and any builder failure is delivered to the subscriber
     * rather than thrown.
     */
    private val internetConnectionTestApi: Single<ApiPublicIPDesc> =
        Single.create<ApiPublicIPDesc> { emitter ->
            try {
                val client = OkHttpClient.Builder().build()
                val api: ApiPublicIPDesc = Retrofit.Builder()
                    .baseUrl(PublicIP.serverUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiPublicIPDesc::class.java)

                emitter.onSuccess(api)
            } catch (error: Throwable) {
                emitter.onError(error)
            }
        }

    /**
     * switchMap cancels the previous interval on each broadcast, so at most one poll runs. The
     * interval starts at 0, so a snapshot is taken right after a broadcast and then every 2000 ms.
     * distinctUntilChanged compares NetworkConnection equality, so a tick emits only when the
     * snapshot differs.
     */
    private val networkConnection: Flowable<NetworkConnection> = androidSystemReceiverFactory
        .intentReceiver(IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        .switchMap {
            Flowable.interval(0, NETWORK_CONNECTION_UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { newNetworkConnection(getActiveNetworkCompat(connectivityManager)) }
        }
        .distinctUntilChanged()
        .doOnNext { Timber.v(Logging.withTreadPrefix("NETWORK CONNECTION UPDATE: $it")) }
        .replay(1)
        .refCount()
        .subscribeOn(Schedulers.computation())

    /**
     * Exposes the same shared instance, so subscribers of state and internet reuse one poller.
     */
    override val state: Flowable<NetworkConnection> = networkConnection

    /**
     * Each new snapshot cancels the running check and emits InProgress; after 500 ms the status
     * call runs on the io scheduler. repeatWhen resubscribes 10000 ms after each completed call,
     * so checking continues until the next snapshot arrives. A blank publicIP or a network error
     * both yield Unavailable instead of ending the stream. The outer startWith emits InProgress
     * before the first snapshot, and distinctUntilChanged collapses it with the inner InProgress.
     */
    override val internet: Flowable<InternetAvailability> = this.networkConnection
        .switchMap { connectionState ->
            Flowable.timer(INTERNET_CONNECTION_CHECK_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .flatMap { internetConnectionTestApi.toFlowable() }
                .flatMap { api ->
                    api.getStatus()
                        .subscribeOn(Schedulers.io())
                        .map {
                            when {
                                !it.publicIP.isNullOrBlank() -> InternetAvailability.Available.Fine
                                else -> InternetAvailability.Unavailable
                            }
                        }
                        .onErrorReturnItem(InternetAvailability.Unavailable)
                        .repeatWhen { it.delay(10000, TimeUnit.MILLISECONDS) }
                }
                .startWith(InternetAvailability.InProgress)
                .doOnSubscribe { Timber.v(Logging.withTreadPrefix("Internet connection check subscribed")) }
                .doOnNext { Timber.v(Logging.withTreadPrefix("Internet connection state - $it")) }

        }
        .startWith(InternetAvailability.InProgress)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Only API 23 and later return a network; on older versions the exception is thrown inside the
     * poll's map and so reaches subscribers as a stream error.
     */
    private fun getActiveNetworkCompat(manager: ConnectivityManager): Network? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return manager.activeNetwork
        } else {
            throw IllegalStateException("new network connection manager doesn't work before Android M !!!")
        }

    }

    /**
     * A null network or missing NetworkInfo gives DISCONNECTED, and every lookup that depends on
     * the network then stays null.
     */
    private fun newNetworkConnection(network: Network?): NetworkConnection {
        val networkInfo: NetworkInfo? = network?.let { connectivityManager.getNetworkInfo(it) }
        val connectionState: NetworkConnection.State = networkInfo?.detailedState?.toConnectionState() ?: NetworkConnection.State.DISCONNECTED
        val linkProperties: LinkProperties? = network?.let { connectivityManager.getLinkProperties(it) }
        val networkCapabilities: NetworkCapabilities? = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // A failing interface lookup yields null, so a snapshot is still produced, just without
        // addresses or a hardware address.
        val networkInterface: NetworkInterface? = linkProperties?.interfaceName?.let {
            try {
                NetworkInterface.getByName(it)
            } catch (t: Exception) {
                null
            }
        }

        val addresses: MutableList<NetworkConnection.InterfaceAddress> = mutableListOf()
        // Capabilities decide the type only while connected; connected with no capabilities gives
        // UNKNOWN.
        val connectionType: NetworkConnection.Type = when (connectionState) {
            NetworkConnection.State.CONNECTED -> networkCapabilities
                ?.let { getType(it) }
                ?: NetworkConnection.Type.UNKNOWN
            else -> NetworkConnection.Type.DISCONNECTED
        }

        networkInterface
            ?.interfaceAddresses
            ?.forEach { interfaceAddress ->
                val address: InetAddress? = interfaceAddress.address
                val networkPrefix: Int? = fixedNetworkPrefix(interfaceAddress, connectionType)
                // Addresses whose prefix comes back null, such as IPv6 /64 or non-IP kinds, are
                // left out.
                if (address == null || networkPrefix == null) return@forEach
                addresses.add(NetworkConnection.InterfaceAddress(
                    address = interfaceAddress.address,
                    networkPrefix = networkPrefix.toShort(),
                    gateway = gateway(linkProperties, address)
                ))
            }

        val interfaceName: String? = networkInterface?.name
        // Errors reading the hardware address are logged and treated as no address.
        val interfaceAddress: HwAddress? = try {
            networkInterface?.hardwareAddress?.let { HwAddress(it) }
        } catch (t: Throwable) {
            Timber.w(Logging.withTreadPrefix("Connected network interface address error"))
            null
        }

        if (interfaceAddress == null) Timber.v(Logging.withTreadPrefix("Cannot obtain HWaddr for connected network interface"))

        // associateBy keeps one address per type key; when two addresses share a key, the later
        // one in interface order wins.
        return NetworkConnection(
            state = connectionState,
            type = connectionType,
            interfaceName = interfaceName,
            interfaceAddress = interfaceAddress,
            addresses = addresses.associateBy { it.type },
            dnsServers = linkProperties?.dnsServers ?: emptyList()
        )
    }

    private fun fixedNetworkPrefix(interfaceAddress: InterfaceAddress, connectionType: NetworkConnection.Type): Int? = when (interfaceAddress.address) {
        // a /32 prefix on a VPN is replaced by the default prefix
        is Inet4Address -> when (connectionType) {
            NetworkConnection.Type.VPN -> if (interfaceAddress.networkPrefixLength.toInt() == 32) DEFAULT_NETWORK_PREFIX else interfaceAddress.networkPrefixLength.toInt()
            else -> interfaceAddress.networkPrefixLength.toInt()
        }
        // IPv6 addresses with a /64 prefix are skipped
        is Inet6Address -> if (interfaceAddress.networkPrefixLength.toInt() == 64) {
            null
        } else {
            interfaceAddress.networkPrefixLength.toInt()
        }
        else -> null
    }

    private fun gateway(linkProperties: LinkProperties?, inetAddress: InetAddress): InetAddress? {

        linkProperties
            ?.routes
            ?.forEach { route ->
                if (route?.gateway == null || route.gateway?.hostAddress == "0.0.0.0") return@forEach

                try {
                    if (route?.matches(inetAddress) == true) {
                        return route.gateway
                    }
                } catch (ex: Exception) {
                    // no need to handle
                }

            }

        return null

    }

    /**
     * The checks run in order, so a network reporting both VPN and WIFI transports is classed as
     * VPN. A network with none of the four listed transports is UNKNOWN.
     */
    @Suppress("DEPRECATION")
    internal fun getType(capabilities: NetworkCapabilities): NetworkConnection.Type = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkConnection.Type.VPN
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkConnection.Type.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnection.Type.MOBILE
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkConnection.Type.ETHERNET
        else -> NetworkConnection.Type.UNKNOWN
    }

    /**
     * Both time values are in milliseconds; DEFAULT_NETWORK_PREFIX is used only for IPv4 /32
     * addresses on a VPN.
     */
    companion object {
        private const val INTERNET_CONNECTION_CHECK_DELAY_MILLIS: Long = 500
        private const val NETWORK_CONNECTION_UPDATE_INTERVAL_MILLIS: Long = 2000
        private const val DEFAULT_NETWORK_PREFIX = 24
    }

}
