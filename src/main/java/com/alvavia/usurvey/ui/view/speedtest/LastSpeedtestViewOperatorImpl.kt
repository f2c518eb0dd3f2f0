/*
 * Builds the last-speedtest summary for the network the device is currently on. Wi-Fi state
 * becomes an SSID stream and network state becomes an availability flag. Both are combined with
 * the connection type, and each new distinct combination switches to a fresh results query, or to
 * Unavailable when offline. The first result is turned into a date, download and upload model, or
 * Unavailable when there is none. A final distinctUntilChanged hides the repeats caused by the
 * periodic re-emission.
 */
package com.alvavia.usurvey.ui.view.speedtest

import android.content.Context

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultUIMixin
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

import java.util.concurrent.TimeUnit

class LastSpeedtestViewOperatorImpl(
    private val appContext: Context,
    private val wifiConnection: WifiConnection.Manager,
    private val networkConnection: NetworkConnectionManager,
    private val resultManager: SpeedtestResult.Manager
) : LastSpeedtestViewOperator,
    SpeedtestResultUIMixin {
    /**
     * The SSID is null for any Wi-Fi state other than Connected, so queries made while not on
     * Wi-Fi pass a null SSID.
     */
    private val ssidStream: Flowable<NullableValue<String>> = wifiConnection.connectionState
        .map { state ->
            when (state) {
                is WifiConnection.State.Connected -> NullableValue(state.ssid)
                else -> NullableValue(null)
            }
        }
        .distinctUntilChanged()

    private val connectionAvailable: Flowable<Boolean> = networkConnection.state
        .map { state ->
            when (state.state) {
                // OBTAINING_IP already counts as available, so results are queried before an
                // address is assigned.
                NetworkConnection.State.CONNECTED, NetworkConnection.State.OBTAINING_IP -> true
                NetworkConnection.State.AUTHENTICATING, NetworkConnection.State.CONNECTING, NetworkConnection.State.DISCONNECTED -> false
            }
        }
        .distinctUntilChanged()

    /**
     * switchMap cancels the previous results query whenever availability, type or SSID changes, so
     * only the current network's results are emitted.
     */
    override val lastSpeedtestTest: Flowable<LastSpeedtestInfo.Model> = Flowables.combineLatest(
        connectionAvailable,
        networkConnection.state.map { it.type },
        ssidStream
    )
        .distinctUntilChanged()
        .switchMap { (connectionAvailable, type, ssidNullable) ->
            if (connectionAvailable) {
                resultManager.results(type, ssidNullable.value, 1)
                    // re-emit the latest results every 30 seconds
                    .switchMap { list -> Flowable.just(list).repeatWhen { it.delay(30, TimeUnit.SECONDS) } }
                    .map { list ->
                        val result = list.getOrNull(0)?.asResultUiModel(appContext, false)
                        // The result is null when the query returns an empty list.
                        when (result) {
                            null -> LastSpeedtestInfo.Model.Unavailable
                            else -> LastSpeedtestInfo.Model.Available(
                                date = result.testTime,
                                download = result.measurements.first().download.speedWithUnit,
                                upload = result.measurements.first().upload.speedWithUnit
                            )
                        }
                    }
            } else {
                Flowable.just(LastSpeedtestInfo.Model.Unavailable)
            }
        }
        .distinctUntilChanged()
}
