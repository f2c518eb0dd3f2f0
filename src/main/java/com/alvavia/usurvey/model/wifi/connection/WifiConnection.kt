/*
 * Models a Wi-Fi link as a state (disconnected or connected with link details) and as events for
 * recording and access point changes. A manager exposes these as reactive streams: the current
 * state, a timestamped state history, and timestamped event lists, plus a Completable for the
 * timeline subscription.
 */
package com.alvavia.usurvey.model.wifi.connection

import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable

object WifiConnection {

    sealed class State {

        object Disconnected : State()

        /**
         * Every detail is nullable, so any of them may be missing while still connected.
         */
        data class Connected(
            val ssid: String?,
            val bssid: HwAddress?,
            val hiddenSSID: Boolean?,
            val signalStrength: WifiSignalStrength?,
            val rate: LinkSpeed?,
            val rateCapability: LinkSpeed?,
            val ieeeMode: IeeeMode?,
            val channel: Int?,
            val frequency: Int?,
            val band: WifiBand?
        ) : State()
    }

    sealed class Event {

        sealed class Recording : Event() {
            object Started : Recording()
            object Stopped : Recording()
        }

        sealed class AccessPoint : Event() {

            /**
             * Its nested events extend AccessPoint, not this class, so it only groups them.
             */
            sealed class Connected {
                /**
                 * The previous state may be Disconnected, unlike Roaming, whose ends are both
                 * connected.
                 */
                data class NetworkChange(val from: State, val to: WifiConnection.State.Connected) : AccessPoint()
                data class Roaming(val from: WifiConnection.State.Connected, val to: WifiConnection.State.Connected) : AccessPoint()
            }

            /**
             * Keeps the last connected details, since Disconnected itself holds none.
             */
            data class Disconnected(val lastState: WifiConnection.State.Connected) : AccessPoint()
        }
    }

    interface Manager {

        val connectionState: Flowable<WifiConnection.State>
        val connectionStateHistory: Flowable<List<TimelineItem<WifiConnection.State>>>
        val connectionEvents: Flowable<List<TimelineItem<WifiConnection.Event>>>
        val subscribeConnectionTimeline: Completable

    }
}
