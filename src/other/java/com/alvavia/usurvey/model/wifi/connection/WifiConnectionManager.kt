/*
 * Publishes the device's Wi-Fi connection as a stream of WifiConnectionState snapshots. observe
 * returns one shared Observable. Its first subscription registers a receiver for network and
 * supplicant state broadcasts and emits a snapshot at once. After that, the receiver rebuilds a
 * snapshot from WifiManager on each broadcast. newWifiConnectionState converts the integer
 * addresses to dotted strings and adds the wlan0 MAC, which is read once at construction.
 */
package com.alvavia.usurvey.model.wifi.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.DhcpInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.alvavia.usurvey.app
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import timber.log.Timber
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class WifiConnectionManager : IWifiConnectionManager {

    // MAC address of the wlan0 interface, or null if it can't be read
    private val wlan0Mac = getWlan0MacAddress()
    /**
     * Identical snapshots are dropped, so broadcasts that change nothing reach no subscriber.
     * replay(1) with refCount shares one receiver among all subscribers and gives late ones the
     * latest state. The receiver is disposed when the last subscriber leaves.
     */
    private val scanResultConnectableObservable: Observable<WifiConnectionState> =
        Observable.create { emitter: ObservableEmitter<WifiConnectionState> ->
            val manager = (app().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            val receiver1 = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    try {
                        emitter.onNext(newWifiConnectionState(manager.connectionInfo, manager.dhcpInfo))
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
            // Set before registering, so disposing the stream, or ending it with onError,
            // unregisters this receiver.
            emitter.setCancellable { app().unregisterReceiver(receiver1) }
            app().registerReceiver(receiver1, IntentFilter().apply {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            })
            // Gives subscribers a state at once, without waiting for the first broadcast.
            emitter.onNext(newWifiConnectionState(manager.connectionInfo, manager.dhcpInfo))
        }
            .distinctUntilChanged()
            .doOnNext { state ->
                Timber.d("New Wifi State connected: ${state.connected}, ssid: ${state.ssid}, ip: ${state.ip}, " +
                    "mask: ${state.mask}, gateway: ${state.gateway}")
            }
            .replay(1)
            .refCount()

    override fun observe(): Observable<WifiConnectionState> = scanResultConnectableObservable

    internal fun newWifiConnectionState(wifiInfo: WifiInfo, dhcpInfo: DhcpInfo?): WifiConnectionState {
        // WifiInfo reports networkId -1 when no configured network is associated.
        val connected = (wifiInfo.networkId != -1)
        val ssid = wifiInfo.humanReadableSSID
        val bssid = wifiInfo.bssid
        val isHiddenSSID = wifiInfo.hiddenSSID
        val linkSpeed = wifiInfo.linkSpeed
        val ip = wifiInfo.ipAddress.intToDottedQuad()
        val mask = dhcpInfo?.netmask?.intToDottedQuad()
        val gateway = dhcpInfo?.gateway?.intToDottedQuad()
        // A DNS address of 0 becomes null and is dropped, so the list can be empty. It is null
        // only when there is no DhcpInfo.
        val dns = dhcpInfo?.let { listOfNotNull(it.dns1.intToDottedQuad(), it.dns2.intToDottedQuad()) }
        val mac = wlan0Mac
        return WifiConnectionState(connected, ssid, bssid, isHiddenSSID, linkSpeed, ip, mask, gateway, dns, mac)
    }

    /**
     * Reads the low byte first. For example, 0x0100A8C0 gives 192.168.0.1. Zero stands for no
     * address and yields null.
     */
    private fun Int.intToDottedQuad(): String? = if (this == 0) null else String.format(
        Locale.US, "%d.%d.%d.%d",
        (this ushr 0) and 0xff,
        (this ushr 8) and 0xff,
        (this ushr 16) and 0xff,
        (this ushr 24) and 0xff
    )

    /**
     * Formats the first interface named wlan0, matched case-insensitively, as colon-separated
     * upper-case hex pairs. For example, bytes 0x0A and 0xFF give 0A:FF. Returns null when there
     * is no such interface, no hardware address, or any exception.
     */
    private fun getWlan0MacAddress(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            val networkInterface = all.filter { it.name.equals("wlan0", true) }.firstOrNull()
            networkInterface?.hardwareAddress?.let {
                val res1 = StringBuilder()
                for (b in it) {
                    res1.append(String.format("%02X:", b))
                }
                // Drops the trailing colon. An empty hardware address yields an empty string, not
                // null.
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (e: Exception) {
            // MAC address not available
        }
        return null
    }
}

/**
 * Removes one pair of surrounding double quotes, so "\"Home\"" becomes Home. Unquoted SSIDs pass
 * through unchanged, and a null SSID stays null.
 */
val WifiInfo.humanReadableSSID: String?
    get() = ssid?.let {
        // Strip surrounding quotes from the SSID
        val QOUTED_TEXT_PATTERN = "^\"(.*)\"\$"
        val matcher: Matcher = Pattern.compile(QOUTED_TEXT_PATTERN).matcher(it)
        if (matcher.find()) {
            matcher.group(1)
        } else {
            it
        }
    }
