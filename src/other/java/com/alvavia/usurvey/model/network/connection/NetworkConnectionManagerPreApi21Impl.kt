/*
 * Turns connectivity broadcasts and wifi state changes into a stream of NetworkConnection
 * snapshots. A broadcast-backed stream emits the active NetworkInfo when subscribed and again on
 * each connectivity change. Each emission is paired with the latest wifi state and converted by
 * newNetworkConnection. Equal snapshots in a row are dropped, and the last one is shared among
 * subscribers. The interface name and addresses are read from the system interface list by
 * matching a name prefix, and DNS servers are taken from the wifi state only when the connection
 * is wifi.
 */
package com.alvavia.usurvey.model.network.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.Collections
import timber.log.Timber

class NetworkConnectionManagerPreApi21Impl(
    context: Context,
    connectivityManager: ConnectivityManager,
    wifiConnection: WifiConnection
) : NetworkConnectionManager, NetworkConnectionHelper {

    companion object {
        private const val WLAN_INTERFACE_PREFIX = "wlan"
        private const val CELLULAR_INTERFACE_PREFIX = "rmnet"
    }

    /**
     * The receiver is registered only when this stream is subscribed. The immediate emission gives
     * a new subscriber the current state without waiting for a broadcast. NullableValue carries
     * the case where activeNetworkInfo is null, meaning there is no active network.
     */
    private val networkInfoStream: Observable<NullableValue<NetworkInfo>> = Observable
        .create<NullableValue<NetworkInfo>> { emitter ->
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    try {
                        emitter.onNext(NullableValue(connectivityManager.activeNetworkInfo))
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
            // Runs when the subscription is disposed. An IllegalArgumentException means the
            // receiver is no longer registered, so it is ignored.
            emitter.setCancellable {
                try {
                    context.unregisterReceiver(broadcastReceiver)
                } catch (e: IllegalArgumentException) {
                }
            }
            context.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            emitter.onNext(NullableValue(connectivityManager.activeNetworkInfo))
        }

    /**
     * combineLatest emits only once both sources have emitted at least once. replay(1).refCount()
     * hands late subscribers the last snapshot. When the last subscriber leaves, the broadcast
     * receiver is unregistered, and it is registered again on the next subscription.
     */
    private val networkConnectionStream: Observable<NetworkConnection> = Observables
        .combineLatest(networkInfoStream, wifiConnection.observeConnectionChanges()) { networkInfo, wifiConnectionState ->
            newNetworkConnection(networkInfo.value, wifiConnectionState)
        }
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .doOnNext { Timber.v("NETWORK CONNECTION : $it") }
        .replay(1).refCount()
        .subscribeOn(Schedulers.computation())

    override fun observe(): Observable<NetworkConnection> {
        return networkConnectionStream
    }

    private fun newNetworkConnection(
        networkInfo: NetworkInfo?,
        wifiConnectionState: WifiConnection.State
    ): NetworkConnection {

        // A null NetworkInfo yields state DISCONNECTED and type UNKNOWN.
        val networkConnectionState = networkInfo?.detailedState
            ?.let { toConnectionState(it) }
            ?: NetworkConnection.State.DISCONNECTED

        val networkConnectionType = networkInfo
            ?.let { networkConnectionType(it) }
            ?: NetworkConnection.Type.UNKNOWN

        var networkConnectionIfaceName: String? = null
        val networkConnectionIfaceAddresses = mutableListOf<NetworkConnection.InterfaceAddress>()
        try {
            val networkInterface = getCurrentNetworkInterface(networkConnectionType)
            networkConnectionIfaceName = networkInterface?.name

            // The interface name is recorded even when disconnected, but its addresses are
            // collected only while the state is not DISCONNECTED.
            if (networkConnectionState != NetworkConnection.State.DISCONNECTED) {
                networkInterface?.interfaceAddresses
                    ?.forEach { networkConnectionIfaceAddresses += NetworkConnection.InterfaceAddress(it.address, it.networkPrefixLength) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        val networkConnectionConnected = networkInfo?.isConnected ?: false

        val fetchedDnsList = if (networkConnectionType == NetworkConnection.Type.WIFI) {
            wifiConnectionState.dns?.mapNotNull { it.toInetAddressOrNull() } ?: emptyList()
        } else emptyList()

        // associateBy keeps only the last address for each type key. For example, two addresses of
        // the same type leave just the second in the map.
        return NetworkConnection(
            state = networkConnectionState,
            type = networkConnectionType,
            connected = networkConnectionConnected,
            ifaceName = networkConnectionIfaceName,
            ifaceAddresses = networkConnectionIfaceAddresses.associateBy { it.type },
            dns = fetchedDnsList
        )
    }

    /**
     * Example: for WIFI, with lo, rmnet0 and wlan0 all up, lo is dropped as loopback and wlan0
     * matches "wlan". The match is a case-insensitive contains, not a prefix check.
     */
    private fun getCurrentNetworkInterface(networkConnectionType: NetworkConnection.Type?): NetworkInterface? {
        val expectedInterfacePrefix: String? = when (networkConnectionType) {
            NetworkConnection.Type.WIFI -> WLAN_INTERFACE_PREFIX
            NetworkConnection.Type.MOBILE -> CELLULAR_INTERFACE_PREFIX
            else -> null
        }

        // A null prefix, used for UNKNOWN or DISCONNECTED, makes the first filter empty. The
        // fallback then picks the first interface that is up and not loopback, in enumeration
        // order.
        return try {
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .filter { it.isUp && !it.isLoopback }
                .filter { expectedInterfacePrefix?.let { prefix -> it.name.contains(prefix, true) } == true }
                .takeIf { it.isNotEmpty() }
                ?.first()
                // no interface matches the expected prefix, fall back to any active non-loopback one
                ?: Collections.list(NetworkInterface.getNetworkInterfaces())
                    .filter { it.isUp && !it.isLoopback }
                    .firstOrNull()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun networkConnectionType(networkInfo: NetworkInfo) = when {
        // A NetworkInfo that is present but not connected gives type DISCONNECTED, so
        // getCurrentNetworkInterface falls back to any active interface.
        !networkInfo.isConnected -> NetworkConnection.Type.DISCONNECTED
        else -> when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkConnection.Type.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkConnection.Type.MOBILE
            else -> NetworkConnection.Type.UNKNOWN
        }
    }

    /**
     * Entries that cannot be resolved become null and are dropped by mapNotNull in
     * newNetworkConnection.
     */
    private fun String.toInetAddressOrNull(): InetAddress? {
        return try {
            InetAddress.getByName(this)
        } catch (e: UnknownHostException) {
            null
        }
    }
}
