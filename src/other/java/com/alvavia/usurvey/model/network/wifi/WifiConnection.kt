/*
 * Declares the contract for watching Wi-Fi connection state as RxJava streams, along with the
 * snapshot type they emit and a history made of snapshots and connection events.
 */
package com.alvavia.usurvey.model.network.wifi

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.utility.IPUtils
import io.reactivex.Observable

interface WifiConnection {

    data class State(
        val connected: Boolean,
        val ssid: String?,
        val bssid: String?,
        val hiddenSSID: Boolean?,
        val signalStrength: SignalStrength?,
        val linkSpeedMbps: Int?,
        val ip: String?,
        @Deprecated("This returns null on some phones - use mas from NetworkConnection if necessary")
        val mask: String?,
        val gateway: String?,
        val dns: List<String>?,
        val mac: String?
    ) {

        /**
         * Computed once, when the State is built, from ip and mask. It is null if either is
         * missing, so on phones where mask is null it stays null even while connected.
         */
        val cidr = if (ip != null && mask != null) IPUtils.cidr(ip, mask) else null

    }

    sealed class HistoryItem {

        /**
         * Set when the item is created, not when the wrapped state was read.
         */
        val timestamp = System.currentTimeMillis()

        class Result(val state: State) : HistoryItem()

        sealed class Event : HistoryItem() {
            class RecordingStarted : Event()
            class RecordingStopped : Event()
            class Connected(val state: State) : Event()
            class Roaming(val from: State, val to: State) : Event()
            // The previous state is nullable, so a disconnect can be reported with no known prior
            // connection.
            class Disconnected(val lastConnectedState: State?) : Event()
        }

    }

    fun observeRealtime(): Observable<State>

    fun observeRealtimeHistory(): Observable<List<HistoryItem>>

    fun observeConnectionChanges(): Observable<State>

}
