/*
 * Builds the state for the Wi-Fi signal detail screen by merging two RxJava streams into the base
 * presenter's action and reducer flow. One stream watches the scanned network with the id from
 * Params; the other watches the device's Wi-Fi connection state. Each stream turns its emissions
 * into private actions, and reduceState folds them into SignalDetailUIModel, passing any other
 * action to the superclass. initialState is seeded from the network in Params, and the field
 * network keeps the latest non-null scan result.
 */
package com.alvavia.usurvey.ui.detail.wifi

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.model.wifi.connection.IWifiConnectionManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.detail.SignalDetailMode
import com.alvavia.usurvey.ui.detail.SignalDetailPresenter
import com.alvavia.usurvey.ui.detail.SignalDetailUIModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import timber.log.Timber

/**
 * Instances are created through Factory, and params must stay the same for the presenter's life
 * because initialState reads it each time it is accessed.
 */
class WifiSignalDetailPresenter(val params: Params) : SignalDetailPresenter() {

    /**
     * Resolved lazily from the injector on first access, so the injector must be ready before a
     * transformer subscribes.
     */
    val scanner: IWifiSurveyManager by injector.instance()
    val linkedWifiManager: IWifiConnectionManager by injector.instance()

    /**
     * For each emission, the first component of the emitted item is the network or null; the
     * action is emitted only after the beeper's Completable finishes, so the beeper hears each
     * RSSI before the screen shows it.
     */
    private val siteTransformer = viewStartedTransformer {
        scanner.observeWirelessNetwork(params.network.id)
                .subscribeOn(Schedulers.io())
                .flatMap { (data) ->
                    data?.let { wirelessSite -> network = wirelessSite }

                    // A null network passes a null RSSI to the beeper but still yields an action,
                    // which lets the reducer clear loading.
                    beeper.setRssi(data?.rssi)
                            .andThen(Observable.just(Actions.OnScanResultResult(data)))
                }
                .map { it as Action }
                .onErrorResumeNext { t: Throwable ->
                    Timber.e(t)
                    // An error from the scan or the beeper ends this stream with a single
                    // OnScanError instead of failing the store.
                    Observable.just(SignalDetailPresenter.Actions.OnScanError(t))
                }
    }

    /**
     * Each connection state is wrapped as an action, so linkedWifiNetworkStatus stays null until
     * the first one arrives.
     */
    private val linkedWifiNetworkTransformer = viewStartedTransformer {
        linkedWifiManager.observe()
                .subscribeOn(Schedulers.io())
                .map { Actions.onLinkedWifiNetworkUpdated(it) }
    }

    /**
     * Written from the io thread by siteTransformer whenever a scan returns a network, and never
     * reset to null.
     */
    var network: WifiNetwork = params.network

    /**
     * The superclass transformers are spread first, then the two Wi-Fi streams are added.
     */
    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(
                *super.transformers,
                siteTransformer,
                linkedWifiNetworkTransformer
        )

    /**
     * Built from the network passed in, so the screen can show data before the first scan arrives;
     * loading stays true until a scan result or null arrives.
     */
    override val initialState: SignalDetailUIModel
        get() = SignalDetailUIModel(
                mode = SignalDetailMode.WIFI,
                loading = true,
                id = params.network.id,
                name = null,
                ssid = params.network.ssid,
                securityType = params.network.securityType,
                available = params.network.available,
                rssi = params.network.rssi,
                lastRssi = params.network.lastRssi,
                bestRssi = params.network.bestRssi,
                rssiHystory = params.network.rssiHystory,
                signalLevelPercentage = params.network.signalStrengthPercentage,
                lastSignalLevelPercentage = params.network.lastSignalLevelPercentage,
                bestSignalLevelPercentage = params.network.bestSignalLevelPercentage,
                signalStrength = params.network.signalStrength,
                mac = params.network.bestSignalChannelBssid,
                linked = params.network.linked,
                lastSeenTimestamp = params.network.lastSeenTimestamp,
                signals = emptyList(),
                singleResultSite = true,
                vendor = null,
                beeperOn = beeperOnSubject.value!!,
                linkedWifiNetworkStatus = null,
                error = null
        )

    /**
     * Only the two Wi-Fi actions are handled here, and each returns a copy of the previous state.
     */
    override fun reduceState(previousState: SignalDetailUIModel, action: Action) = when (action) {
        is Actions.OnScanResultResult -> {
            // singleResultSite and vendor come from the signal count, so 1 signal gives true plus
            // that signal's vendorName, while 3 signals give false and a null vendor.
            if (action.network != null) {
                previousState.copy(
                        loading = false,
                        id = action.network.id,
                        ssid = action.network.ssid,
                        securityType = action.network.securityType,
                        available = action.network.available,

                        rssi = action.network.rssi,
                        lastRssi = action.network.lastRssi,
                        bestRssi = action.network.bestRssi,
                        rssiHystory = action.network.rssiHystory,

                        signalLevelPercentage = action.network.signalStrengthPercentage,
                        lastSignalLevelPercentage = action.network.lastSignalLevelPercentage,
                        bestSignalLevelPercentage = action.network.bestSignalLevelPercentage,
                        signalStrength = action.network.signalStrength,
                        mac = action.network.bestSignalChannelBssid,

                        linked = action.network.linked,

                        lastSeenTimestamp = action.network.lastSeenTimestamp,
                        signals = action.network.signals,
                        singleResultSite = action.network.signals.size == 1,
                        vendor = if (action.network.signals.size == 1) action.network.signals.firstOrNull()?.vendorName else null,
                        error = null
                )
            } else {
                // A null result keeps the earlier data on screen and only ends loading and clears
                // any error.
                previousState.copy(
                        loading = false,
                        error = null
                )
            }
        }

        is Actions.onLinkedWifiNetworkUpdated -> {
            // Only the connection status changes, so scan data is left as it is.
            previousState.copy(
                    linkedWifiNetworkStatus = action.wifiConnectionState
            )
        }

        else -> super.reduceState(previousState, action)
    }

    /**
     * Carries Params so that each new instance is built from the same network.
     */
    class Factory(val params: Params) : PresenterFactory<WifiSignalDetailPresenter>() {
        override fun newInstance() = WifiSignalDetailPresenter(params)
    }

    data class Params(val network: WifiNetwork)

    /**
     * Private, so only this presenter can emit or match these action types.
     */
    private class Actions {
        class OnScanResultResult(val network: WifiNetwork?) : Action
        class onLinkedWifiNetworkUpdated(val wifiConnectionState: WifiConnectionState) : Action
    }
}
