/*
 * Tracks the device's current network connection. On each emission of a receiver stream for
 * CONNECTIVITY_ACTION, it reads the ConnectivityManager's active NetworkInfo, and it combines that
 * with Wi-Fi connection state changes. Each combined emission becomes a NetworkConnection
 * snapshot, filled in from the NetworkInterface whose name fits the connection type. The snapshots
 * are de-duplicated, logged and shared, with the latest one replayed to new subscribers. Internet
 * availability is derived from that same shared stream.
 */
package com.alvavia.usurvey.model.network.connection

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type.MOBILE
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type.UNKNOWN
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type.WIFI
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.network.InternetAvailability
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import timber.log.Timber

class NetworkConnectionManagerPreApi23Impl(
        connectivityManager: ConnectivityManager,
        wifiConnection: WifiConnection.Manager,
        androidSystemReceiverFactory: AndroidSystemIntentReceiverFactory
) : NetworkConnectionManager, NetworkConnectionHelper {

    companion object {
        private const val WLAN_INTERFACE_PREFIX = "wlan"
        private const val CELLULAR_INTERFACE_PREFIX = "rmnet"
    }

    /**
     * activeNetworkInfo can be null, and RxJava 2 rejects null items, so the value is wrapped
     * before it is emitted.
     */
    private val networkInfoStream: Flowable<NullableValue<NetworkInfo>> = androidSystemReceiverFactory
            .intentReceiver(IntentFilter(CONNECTIVITY_ACTION))
            .map { NullableValue(connectivityManager.activeNetworkInfo) }

    /**
     * combineLatest emits only after both sources have emitted once. The Wi-Fi state value is
     * discarded and only triggers a rebuild. replay(1).refCount() keeps one upstream subscription
     * while any subscriber remains.
     */
    private val networkConnectionStream = Flowables.combineLatest(
            networkInfoStream,
            wifiConnection.connectionState
    )
            .map { (networkInfoNullable, _) -> newNetworkConnection(networkInfoNullable.value) }
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .doOnNext { Timber.v(Logging.withTreadPrefix("NETWORK CONNECTION : $it")) }
            .replay(1)
            .refCount()
            .subscribeOn(Schedulers.computation())

    override val state: Flowable<NetworkConnection> =
            networkConnectionStream

    /**
     * Availability is decided by querying activeNetworkInfo again, not by the emitted snapshot.
     * InProgress is emitted before the first snapshot arrives.
     */
    override val internet = state
            .map<InternetAvailability> {
                if (connectivityManager.activeNetworkInfo?.isConnected == true)
                    InternetAvailability.Available.Fine
                else
                    InternetAvailability.Unavailable
            }
            .startWith(InternetAvailability.InProgress)
            .distinctUntilChanged()
            .replay(1)
            .refCount()


    private fun newNetworkConnection(networkInfo: NetworkInfo?): NetworkConnection {
        // A null NetworkInfo gives state DISCONNECTED and type UNKNOWN.
        val connectionState = networkInfo?.detailedState?.let { it.toConnectionState() } ?: NetworkConnection.State.DISCONNECTED
        val connectionType = networkInfo?.let { networkConnectionType(it) } ?: UNKNOWN

        var ifaceName: String? = null
        var currentHwAddress: HwAddress? = null
        val addressList = mutableListOf<NetworkConnection.InterfaceAddress>()

        // If enumerating interfaces throws, the error is logged and a snapshot is still built from
        // whatever was gathered so far.
        try {
            val networkInterface = getCurrentNetworkInterface(connectionType)

            ifaceName = networkInterface?.name

            // An unparsable hardware address becomes null instead of dropping the interface name
            // or addresses.
            currentHwAddress = networkInterface?.hardwareAddress?.let {
                try {
                    HwAddress(it)
                } catch (e: Exception) {
                    Timber.e(Logging.withTreadPrefix("Invalid interface HW address"))
                    null
                }
            }

            // Addresses are collected only while connected or connecting, so a disconnected
            // snapshot carries an empty address map.
            if (connectionState != NetworkConnection.State.DISCONNECTED && networkInterface != null) {
                networkInterface.interfaceAddresses?.forEach { address ->
                    val inetAddress = address.address
                    val prefixLength = address.networkPrefixLength
                    val networkInterfaceAddress = NetworkConnection.InterfaceAddress(inetAddress, prefixLength)
                    addressList.add(networkInterfaceAddress)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Keyed by address type. When two addresses share a type, the later one replaces the
        // earlier, so of two IPv6 addresses only the last is kept.
        val addresses = addressList.associateBy { it.type }

        val currentWlanConnection = emptyList<InetAddress>()

        return NetworkConnection(connectionState, connectionType, ifaceName, currentHwAddress, addresses, currentWlanConnection)
    }

    private fun toInetAddressOrNull(host: String) = try {
        InetAddress.getByName(host)
    } catch (e: UnknownHostException) {
        null
    }

    private fun getCurrentNetworkInterface(networkConnectionType: NetworkConnection.Type?): NetworkInterface? {
        // WIFI maps to "wlan", which matches "wlan0" case-insensitively through contains. Any
        // other type gives a null prefix, matches nothing, and so always reaches the fallback.
        val interfacePrefix = when (networkConnectionType) {
            NetworkConnection.Type.WIFI -> WLAN_INTERFACE_PREFIX
            NetworkConnection.Type.MOBILE -> CELLULAR_INTERFACE_PREFIX
            else -> null
        }

        try {
            val interfaces = NetworkInterface.getNetworkInterfaces().toList()

            val matchedInterface = interfaces
                    .filter { it.isUp && !it.isLoopback && interfacePrefix != null && it.name.contains(interfacePrefix, true) }

            if (matchedInterface.isNotEmpty()) {
                return matchedInterface.firstOrNull()
            }

            // No interface matches the connection type, fall back to any active non-loopback interface
            val anyInterface = NetworkInterface.getNetworkInterfaces().toList()
                    .filter { it.isUp && !it.isLoopback }

            // The fallback returns the first up, non-loopback interface in enumeration order,
            // which may not be the one carrying traffic.
            return anyInterface.firstOrNull()
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * The connectivity check comes first, so a disconnected mobile or Wi-Fi NetworkInfo reports
     * type DISCONNECTED rather than MOBILE or WIFI.
     */
    private fun networkConnectionType(networkInfo: NetworkInfo) = when {
        networkInfo.isConnected.not() -> NetworkConnection.Type.DISCONNECTED
        networkInfo.type == TYPE_MOBILE -> MOBILE
        networkInfo.type == TYPE_WIFI -> WIFI
        else -> UNKNOWN
    }

}
