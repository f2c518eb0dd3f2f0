/*
 * Keeps the survey list's main screen state in step with two outside streams and two click events.
 * On each view start it subscribes to the UI state manager's survey list mode and to the Bluetooth
 * receiver status. It maps each emission to an action and drops the subscription once the view
 * stops. Clicks on the Wi-Fi or Bluetooth list only write a new mode to the state manager.
 * reduceState then folds the two actions into the UI model.
 */
package com.alvavia.usurvey.ui.list

import com.alvavia.usurvey.model.bluetooth.scanner.IBleScanner
import com.alvavia.usurvey.model.ui.IUIStateManager
import com.alvavia.usurvey.model.ui.SurveyListUIMode
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SurveyListMainPresenter : BaseUSurveyPresenter<SurveyListMainUIModel>() {

    class Factory : PresenterFactory<SurveyListMainPresenter>() {
        override fun newInstance(): SurveyListMainPresenter = SurveyListMainPresenter()
    }

    class Actions {
        class OnUiModeChanged(val newMode: SurveyListUIMode) : Action
        class OnBluetoothAvailabilityStatusReceived(val available: Boolean) : Action
    }

    val uiStateManager: IUIStateManager by injector.Instance<IUIStateManager>()
    val bleScanner: IBleScanner by injector.Instance<IBleScanner>()

    /**
     * Both values start null and are filled in only by emissions that arrive after the view has
     * started.
     */
    override val initialState: SurveyListMainUIModel
        get() = SurveyListMainUIModel(null, null)

    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(
                *super.transformers,
                viewStateTransformer,
                wifiListClickedTransformer,
                bleListClickedTransformer,
                bluetoothStateTransformer
        )

    private val viewStateTransformer = StateStoreTransformer<Action, Action> { events, _ ->
        events.ofType(ViewStarted::class.java).switchMap {
            uiStateManager.observeSurveyListStateChanges()
                    .map { Actions.OnUiModeChanged(it.mode) }
                    .cast(Action::class.java)
                    .takeUntilViewStopped(events)
        }
    }

    private val bluetoothStateTransformer = StateStoreTransformer<Action, Action> { events, _ ->
        events.ofType(ViewStarted::class.java).switchMap {
            bleScanner.observeBluetoothReceiverStatus()
                    .map { Actions.OnBluetoothAvailabilityStatusReceived(it.available) }
                    .cast(Action::class.java)
                    .takeUntilViewStopped(events)
        }
    }

    /**
     * The click does not touch the state itself: uiMode changes only when the manager's new mode
     * comes back as OnUiModeChanged through viewStateTransformer.
     */
    private val wifiListClickedTransformer = StateStoreTransformer<Action, Action> { events, store ->
        events.ofType(OnShowWifiListClickedEvent::class.java)
                .flatMap { uiStateManager.updateSurveyListMode(SurveyListUIMode.WIFI).toObservable<Action>() }
    }

    private val bleListClickedTransformer = StateStoreTransformer<Action, Action> { events, store ->
        events.ofType(OnShowBluetoothListClickedEvent::class.java)
                .flatMap { uiStateManager.updateSurveyListMode(SurveyListUIMode.BLUETOOTH).toObservable<Action>() }
    }

    override fun reduceState(previousState: SurveyListMainUIModel, action: Action): SurveyListMainUIModel {
       // Any other action, including those from the parent transformers, returns the previous
       // state unchanged.
       return when (action) {
            is Actions.OnUiModeChanged -> previousState.copy(uiMode = action.newMode)
            is Actions.OnBluetoothAvailabilityStatusReceived -> previousState.copy(bluetoothAvailable = action.available)
            else -> previousState
        }
    }
}
