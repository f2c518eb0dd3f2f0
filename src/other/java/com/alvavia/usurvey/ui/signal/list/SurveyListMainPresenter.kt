/*
 * Presenter that keeps a UI model of the signal list mode and whether Bluetooth is available. On
 * each view start it subscribes to the persisted signal list state and to the Bluetooth receiver
 * status, turning each emission into a private action, and drops both subscriptions when the view
 * stops. Clicks on the Wi-Fi or Bluetooth list write the new mode to persistent state and then
 * report an analytics event, emitting no actions themselves. Only the two private actions change
 * the model in reduceState.
 */
package com.alvavia.usurvey.ui.signal.list

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import org.kodein.di.generic.instance
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SurveyListMainPresenter : BaseUSurveyPresenter<SurveyListMainUIModel>() {

    val uiStateManager: AppUIStateManager by GodKodeinHolder.activeKodein().instance()
    val bleScanner: BleScanner by GodKodeinHolder.activeKodein().instance()
    val analytics: Analytics by GodKodeinHolder.activeKodein().instance()

    class Factory : PresenterFactory<SurveyListMainPresenter>() {
        override fun newInstance() = SurveyListMainPresenter()
    }

    /**
     * Both fields start null, so the view sees no mode and unknown Bluetooth availability until
     * each observation first emits.
     */
    override fun getInitialState() = SurveyListMainUIModel(null, null)

    private class Actions {

        class OnUiModeChanged(val newMode: SignalListState.Mode) : Action
        class OnBluetoothAvailabilityStatusReceived(val available: Boolean) : Action
    }

    // Mirrors the persisted signal list mode while the view is started
    private val viewStateTransformer = stateTransformer<ViewStarted, Action> { signal, store ->
        signal
                .switchMap {
                    // switchMap drops the previous subscription on every new ViewStarted, so a
                    // restarted view never holds two observers of the same state.
                    uiStateManager.observePersistentSignalListState()
                            .toObservable()
                            .map { Actions.OnUiModeChanged(it.mode) as Action }
                            .takeUntilViewStopped(signal)
                }
    }

    private val bluetoothStateTransformer = stateTransformer<ViewStarted, Action> { signal, store ->
        signal.switchMap {
            // Each status emission only sets the availability flag; the list mode is left as it
            // was.
            bleScanner.observeBluetoothReceiverStatus()
                    .map { Actions.OnBluetoothAvailabilityStatusReceived(it.available) as Action }
                    .takeUntilViewStopped(signal)
        }
    }

    private val wifiListClickedTransformer = stateTransformer<OnShowWifiListClickedEvent, Action> { signal, store ->
        signal.flatMap {
            // The analytics event is sent only after the persistent update completes, because
            // andThen subscribes to it after that; if the update fails, no event is reported.
            uiStateManager.updatePersistentSignalListState { it.copy(mode = SignalListState.Mode.WIFI) }
                    .andThen(analytics.reportEvent(AnalyticsEvent.ListTypeChanges.Wifi()))
                    .toObservable<Action>()
        }
    }
    private val bleListClickedTransformer = stateTransformer<OnShowBluetoothListClickedEvent, Action> { signal, store ->
        signal.flatMap {
            uiStateManager.updatePersistentSignalListState { it.copy(mode = SignalListState.Mode.BLUETOOTH) }
                    .andThen(analytics.reportEvent(AnalyticsEvent.ListTypeChanges.Ble()))
                    .toObservable<Action>()
        }
    }

    /**
     * The base presenter's transformers are kept and these four are added after them.
     */
    override fun getTransformers() = super.getTransformers() + listOf(
            viewStateTransformer,
            wifiListClickedTransformer,
            bleListClickedTransformer,
            bluetoothStateTransformer
    )

    /**
     * Any other action, including ones from the base transformers, returns the previous state
     * unchanged.
     */
    override fun reduceState(previousState: SurveyListMainUIModel, action: Action) = when (action) {
        is Actions.OnUiModeChanged ->
            previousState.copy(uiMode = action.newMode)
        is Actions.OnBluetoothAvailabilityStatusReceived ->
            previousState.copy(bluetoothAvailable = action.available)
        else ->
            previousState
    }

}
