/*
 * Turns Android WifiManager readings into three shared RxJava streams of Wi-Fi connection state.
 * newWifiConnectionState builds each State from WifiInfo and DhcpInfo: observeConnectionChanges
 * reads it on network and supplicant broadcasts, observeRealtime polls it every 200 ms, and
 * observeRealtimeHistory turns that poll into a rolling five-minute list of results and derived
 * events. The history keeps its items in a mutable list that is locked with synchronized. Each
 * stream uses replay(1).refCount(), so it starts with its first subscriber, gives late subscribers
 * the last value, and stops when the last subscriber leaves.
 */
package com.alvavia.usurvey.model.network.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.DhcpInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.alvavia.usurvey.datamodel.SignalStrength
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.NetworkInterface
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class WifiConnectionManagerImpl(
    context: Context,
    wifiManager: WifiManager
) : WifiConnection {

    companion object {
        private const val UNKNOWN_SSID_STRING = "<unknown ssid>"
        private const val REALTIME_REFRESH_RATE_MILLIS = 200L
        private const val REALTIME_REFRESH_BUFFER_MAXIMUM_AGE_MILLIS_FILTER = 5 * 60 * 1000L
    }

    /**
     * Read once at construction and copied into every State; null when no wlan0 interface exists
     * or the lookup throws.
     */
    private val wlan0Mac: String? = getWlan0MacAddress()

    /**
     * Holds Result items and Event markers in insertion order; every access goes through
     * synchronized on this list.
     */
    private var connectionEventCache : MutableList<WifiConnection.HistoryItem> = mutableListOf()

    @SuppressLint("WifiManagerPotentialLeak")
    private val scanResultConnectableObservable = Observable
        .create<WifiConnection.State> { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    try {
                        val connectionInfo = wifiManager.connectionInfo
                        emitter.onNext(newWifiConnectionState(connectionInfo, wifiManager.dhcpInfo))
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
            // Disposal unregisters the receiver; an IllegalArgumentException from a repeated
            // unregister is swallowed.
            emitter.setCancellable {
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    // Ignored exception: already unregistered
                }
            }

            val filter = IntentFilter()
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            // Registering before the first read means a change that happens between the two still
            // arrives as a broadcast.
            context.registerReceiver(receiver, filter)

            val connectionInfo = wifiManager.connectionInfo
            emitter.onNext(newWifiConnectionState(connectionInfo, wifiManager.dhcpInfo))
        }
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .doOnNext {
            Timber.v("New Wifi State connected: ${it.connected}, ssid: ${it.ssid}, " +
                    "ip: ${it.ip}, mask: ${it.mask}, isGateway: ${it.gateway}"
            )
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .refCount()

    /**
     * Starts at tick zero, so the first State comes at once; every tick builds a new State even
     * when nothing changed.
     */
    private val state = Observable
        .interval(0, REALTIME_REFRESH_RATE_MILLIS, TimeUnit.MILLISECONDS)
        .map { newWifiConnectionState(wifiManager.connectionInfo, wifiManager.dhcpInfo) }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .refCount()

    /**
     * Appends the Result, then compares it with the previous Result to decide whether to append a
     * derived event after it.
     */
    private fun addEventToCache(event : WifiConnection.HistoryItem.Result, cache : MutableList<WifiConnection.HistoryItem>){

        // The search runs before the add so that the new event is not compared with itself.
        val lastResultItem = cache
            .findLast { it is WifiConnection.HistoryItem.Result }

        cache.add(event)

        val previousEvent = lastResultItem as? WifiConnection.HistoryItem.Result
        val newState = event.state
        val previousState = previousEvent?.state

        // Example: a disconnected result with no earlier result gives Disconnected(null), and two
        // disconnected results in a row give no event.
        val outcomeEvent = if( !newState.connected &&
            (previousState == null || previousState.connected)) {
            WifiConnection.HistoryItem.Event.Disconnected(previousState)
        } else if( newState.connected ) {
            // Same SSID, different BSSID gives Roaming, same BSSID gives nothing; connecting after
            // a disconnect or onto another SSID gives Connected.
            if( previousState?.connected == true &&
                previousState.ssid == newState.ssid ) {
                if( previousState.bssid != newState.bssid ) {
                    WifiConnection.HistoryItem.Event.Roaming(previousState, newState)
                } else {
                    null
                }
            } else {
                WifiConnection.HistoryItem.Event.Connected(newState)
            }
        } else {
            null
        }

        if (outcomeEvent != null ) {
            cache.add(outcomeEvent)
        }
    }

    /**
     * LATEST backpressure keeps only the newest tick if the consumer falls behind; the
     * RecordingStarted and RecordingStopped markers go into the same list and age out like any
     * other item.
     */
    private val wifiConnectionHistoryObservable = state
        .map { WifiConnection.HistoryItem.Result(it) }
        .toFlowable(BackpressureStrategy.LATEST)
        .doOnSubscribe { synchronized(connectionEventCache) { connectionEventCache.add(WifiConnection.HistoryItem.Event.RecordingStarted()) } }
        .map { newEvent -> synchronized(connectionEventCache) {
            addEventToCache(newEvent, connectionEventCache)

            // Remove entries older than 5 min
            connectionEventCache.removeAll {
                // 5 * 60 * 1000 = 300000 ms; any item whose timestamp is more than 300000 ms older
                // than now is removed.
                System.currentTimeMillis() - it.timestamp > REALTIME_REFRESH_BUFFER_MAXIMUM_AGE_MILLIS_FILTER
            }
            // A snapshot of the list is emitted every time, so subscribers do not see later
            // mutations.
            connectionEventCache.toList()
        } }
        .doOnCancel { synchronized(connectionEventCache) { connectionEventCache.add(WifiConnection.HistoryItem.Event.RecordingStopped()) } }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .refCount()
        .toObservable()

    internal fun newWifiConnectionState(
        wifiInfo: WifiInfo,
        dhcpInfo: DhcpInfo?
    ): WifiConnection.State {
        // All three checks must pass; for example rssi = -100 counts as disconnected even when
        // networkId and linkSpeed are valid.
        val networkConnected = wifiInfo.networkId != -1 && wifiInfo.linkSpeed != -1 && wifiInfo.rssi > -100
        val connectedSsid = getHumanReadableSSID(wifiInfo)
        val connectedBssid = wifiInfo.bssid
        val hiddenSSID = wifiInfo.hiddenSSID
        val signalStrength = if (networkConnected && wifiInfo.rssi > -100)
            SignalStrength.fromDbm(wifiInfo.rssi)
        else
            null
        // Signal strength and link speed are null whenever the network is not counted as
        // connected.
        val linkSpeed = if (networkConnected && wifiInfo.linkSpeed != -1) wifiInfo.linkSpeed else null
        val ip = intToDottedQuad(wifiInfo.ipAddress)
        val mask = dhcpInfo?.let { intToDottedQuad(it.netmask) }
        val gateway = dhcpInfo?.let { intToDottedQuad(it.gateway) }
        // Zero DNS entries are dropped, so the list may be empty; it is null only when dhcpInfo is
        // null.
        val dns = dhcpInfo?.let {
            listOf(intToDottedQuad(it.dns1), intToDottedQuad(it.dns2)).filterNotNull()
        }
        return WifiConnection.State(
            connected = networkConnected,
            ssid = connectedSsid,
            bssid = connectedBssid,
            hiddenSSID = hiddenSSID,
            signalStrength = signalStrength,
            linkSpeedMbps = linkSpeed,
            ip = ip,
            mask = mask,
            gateway = gateway,
            dns = dns,
            mac = wlan0Mac
        )
    }

    private fun intToDottedQuad(ip: Int): String? {
        return if (ip == 0) {
            null
        } else String.format(
            Locale.US,
            "%d.%d.%d.%d",
            ip and 0xff,
            ip ushr 8 and 0xff,
            ip ushr 16 and 0xff,
            ip ushr 24 and 0xff
        )
    }

    /**
     * Matches the interface name case-insensitively and joins each byte as two uppercase hex
     * digits with colons. Dropping the last character removes the trailing colon, and an empty
     * address gives an empty string.
     */
    private fun getWlan0MacAddress(): String? {
        return try {
            NetworkInterface.getNetworkInterfaces()
                .toList()
                .filter { it.name.equals("wlan0", true) }
                .firstOrNull()
                ?.hardwareAddress
                ?.let { macBytes ->
                    val mac = StringBuilder()
                    for (aC in macBytes) {
                        mac.append(String.format("%02X:", aC))
                    }

                    if (mac.isNotEmpty()) {
                        mac.deleteCharAt(mac.length - 1)
                    }

                    mac.toString()
                }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * A value wrapped in double quotes loses them, for example "\"Home\"" becomes Home; an
     * unquoted value is kept as it is; the exact text "<unknown ssid>" becomes null.
     */
    private fun getHumanReadableSSID(wifiInfo: WifiInfo): String? {
        var connectedSsid: String? = null
        wifiInfo.ssid?.let { raw ->
            val matcher = Pattern.compile("^\"(.*)\"$").matcher(raw)
            connectedSsid = if (matcher.find()) matcher.group(1) else raw
            if (connectedSsid == UNKNOWN_SSID_STRING) {
                connectedSsid = null
            }
        }
        return connectedSsid
    }

    /**
     * Emits only on broadcasts and only when the State differs from the previous one.
     */
    override fun observeConnectionChanges(): Observable<WifiConnection.State> =
        scanResultConnectableObservable

    override fun observeRealtime(): Observable<WifiConnection.State> {
        return state
    }

    /**
     * Each emission is a copied list, so later changes to the shared list do not reach
     * subscribers.
     */
    override fun observeRealtimeHistory(): Observable<List<WifiConnection.HistoryItem>> {
        return wifiConnectionHistoryObservable
    }
}
