/*
 * Drives the detail screen for one Bluetooth LE device. The UI model is first filled from the
 * device passed in Params. Once the view starts, the presenter follows scan updates for that
 * device id on the io scheduler. Each update refreshes the cached bleDevice, passes its RSSI to
 * the beeper, and becomes an OnScanResultResult action that reduceState merges into the model.
 * Scan errors are logged and mapped to the base class's OnScanError, and every other action goes
 * to the base reducer.
 */
package com.alvavia.usurvey.ui.detail.ble

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.bluetooth.survey.IBleSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.ui.detail.SignalDetailMode
import com.alvavia.usurvey.ui.detail.SignalDetailPresenter
import com.alvavia.usurvey.ui.detail.SignalDetailUIModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.viewStartedTransformer
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action
import timber.log.Timber

class BleSignalDetailPresenter(
        val params: Params
) : SignalDetailPresenter() {

    data class Params(val bleDevice: BleSurveyResult)

    /**
     * Each instance the factory creates gets the same Params, so every presenter it builds watches
     * the same device.
     */
    class Factory(val params: Params) : PresenterFactory<BleSignalDetailPresenter>() {
        override fun newInstance(): BleSignalDetailPresenter = BleSignalDetailPresenter(params)
    }

    /**
     * Resolved from the injector by its type on first access.
     */
    val bleScanner: IBleSurveyManager by injector.Instance(type = object : TypeReference<IBleSurveyManager>() {})
    /**
     * Holds the last non-null device seen in the scan stream, starting from the passed device; an
     * update with null data leaves it unchanged.
     */
    var bleDevice: BleSurveyResult = params.bleDevice

    override fun getInitialState(): SignalDetailUIModel {
        // A blank name becomes null, and the fields used only for Wi-Fi are null or an empty list.
        // Loading starts true until the first scan result, and the beeper flag is read once from
        // beeperOnSubject here.
        return SignalDetailUIModel(
                SignalDetailMode.BLUETOOTH,
                true,
                params.bleDevice.id,
                params.bleDevice.name.takeIf(String::isNotBlank),
                null,
                null,
                params.bleDevice.available,
                params.bleDevice.rssi,
                params.bleDevice.lastRssi,
                params.bleDevice.bestRssi,
                params.bleDevice.rssiHystory,
                params.bleDevice.signalLevelPercent,
                params.bleDevice.lastSignalLevelPercentage,
                params.bleDevice.bestSignalLevelPercentage,
                params.bleDevice.signalStrength,
                params.bleDevice.mac,
                null,
                params.bleDevice.lastSeenInScanResult,
                emptyList<WifiSurveyResult>(),
                null,
                params.bleDevice.vendorName,
                beeperOnSubject.value,
                null,
                null
        )
    }

    /**
     * Appends the scan transformer to whatever the base class supplies.
     */
    override val transformers get() = super.transformers + siteTransformer

    private val siteTransformer = viewStartedTransformer<Action> { _, _ ->
        bleScanner.observeBluetoothLESignal(params.bleDevice.id)
                .subscribeOn(Schedulers.io())
                .flatMap { result ->
                    bleDevice = result.data ?: bleDevice
                    // The action is emitted only after setRssi finishes; when data is null, null
                    // is passed as the RSSI and the action carries no device.
                    beeper.setRssi(result.data?.rssi).andThen(Observable.just(Actions.OnScanResultResult(result.data)))
                }
                .map { it as Action }
                .onErrorResumeNext { throwable: Throwable ->
                    Timber.e(throwable)
                    // onErrorResumeNext ends the scan stream after this single error action, so no
                    // more updates arrive in that subscription.
                    Observable.just(SignalDetailPresenter.Actions.OnScanError(throwable))
                }
    }

    private class Actions {

        class OnScanResultResult(val bleDevice: BleSurveyResult?) : Action
    }

    override fun reduceState(previousState: SignalDetailUIModel, action: Action): SignalDetailUIModel = when (action) {
        is Actions.OnScanResultResult -> {
            // Every scan-derived field is replaced from the new result, and a previous error is
            // cleared.
            action.bleDevice?.let { result ->
                previousState.copy(
                        loading = false,
                        id = result.id,
                        name = result.name.takeIf(String::isNotBlank),
                        available = result.available,
                        rssi = result.rssi,
                        lastRssi = result.lastRssi,
                        bestRssi = result.bestRssi,
                        rssiHystory = result.rssiHystory,
                        signalLevelPercentage = result.signalLevelPercent,
                        lastSignalLevelPercentage = result.lastSignalLevelPercentage,
                        bestSignalLevelPercentage = result.bestSignalLevelPercentage,
                        signalStrength = result.signalStrength,
                        mac = result.mac,
                        lastSeenTimestamp = result.lastSeenInScanResult,
                        vendor = result.vendorName,
                        error = null
                )
            } ?: previousState.copy(loading = false) // device missing in the result, keep the last known values
        }
        else -> super.reduceState(previousState, action)
    }
}
