/*
 * Presenter for a Wi-Fi channels screen. Once the view starts, it follows the stored channels UI
 * mode and, for each mode, subscribes to the survey manager's network list for that band, sorted
 * by SSID and by frequency; it also asks the scanner once whether 5 GHz is supported. Clicks on
 * networks, access points and frequency modes also become actions. Picking a mode only writes it
 * to the UI state manager, whose change stream then restarts the scan subscription. reduceState
 * folds every action into a new copy of ChannelsUIModel.
 */
package com.alvavia.usurvey.ui.channels

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.model.ui.ChannelsUIMode
import com.alvavia.usurvey.model.ui.ChannelsUIMode.GHz2
import com.alvavia.usurvey.model.ui.ChannelsUIMode.GHz5
import com.alvavia.usurvey.model.ui.ChannelsUIState
import com.alvavia.usurvey.model.ui.IUIStateManager
import com.alvavia.usurvey.model.wifi.scanner.IWifiScanner
import com.alvavia.usurvey.model.wifi.scanner.WifiFrequencyRange
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import timber.log.Timber

class ChannelsPresenter : BaseUSurveyPresenter<ChannelsUIModel>() {

    private val wifiScanner: IWifiScanner by injector.instance()

    private val wifiSurveyManager: IWifiSurveyManager by injector.instance()

    private val uiManager: IUIStateManager by injector.instance()

    override fun getInitialState(): ChannelsUIModel {
        // The screen starts in the loading state on the 2 GHz band, with no results and no
        // expanded networks; the last three fields start as null until an action fills them.
        return ChannelsUIModel(true, GHz2, emptyList(), emptyList(), null, null, null)
    }

    /**
     * switchMap disposes of the previous band's subscription on each mode change, so results from
     * the old band cannot arrive after a switch. A thrown error is logged and replaced by one
     * OnScanError, which ends only that inner stream, and the next mode change subscribes again.
     */
    private val scanResultTransformer = viewStartedTransformer<Action> { _, _ ->
        uiManager.observeChannelsStateChanges()
            .switchMap { uiMode ->
                wifiSurveyManager.observeWirelessNetworks(true,
                                                          listOf(IWifiSurveyManager.seenInFilter),
                                                          listOf((when (uiMode.mode) {
                                                              GHz2 -> IWifiSurveyManager.frequencyFilter2Ghz
                                                              GHz5 -> IWifiSurveyManager.frequencyFilter5Ghz
                                                          })),
                    WifiNetwork.COMPARATOR_SSID,
                    WifiSurveyResult.COMPARATOR_FREQUENCY)
                    .subscribeOn(Schedulers.io())
                    .map { if (it.error == null) Actions.OnNewResultData(checkNotNull(it.data), uiMode.mode) else Actions.OnScanError(it.error) }
                    .onErrorResumeNext { t: Throwable ->
                        Timber.e(t)
                        Observable.just(Actions.OnScanError(t))
                    }
            }
    }

    /**
     * Emits exactly one action, true only if the reported ranges include GHZ_5.
     */
    private val frequencyScanner5GhzSupportTransformer = viewStartedTransformer<Action> { _, _ ->
        wifiScanner.getSupportedFrequencyRanges()
            .map { Actions.Update5GhzSupport(it.contains(WifiFrequencyRange.GHZ_5)) }
            .toObservable()
    }

    private val networkClickTransformer = transformer<WirelessNetworkClickedEvent> { actions ->
        actions
            .map {
                // A network with several signals toggles its expanded state, and one with a single
                // signal selects that signal as the access point.
                if (it.wifiNetwork.signals.size > 1) {
                    Actions.UpdateExpandedWirelessNetworks(it.wifiNetwork.id)
                } else {
                    Actions.UpdateSelectedChannel(it.wifiNetwork.signals.first())
                }
            }
    }

    private val channelClickTransformer = transformer<ApClickedEvent> { actions ->
        actions
            .map { Actions.UpdateSelectedChannel(it.ap) }
    }

    private val frequencyModeSelectedTransformer = transformer<FrequencyModeSelected> { actions ->
        actions
            .flatMap {
                // The result is turned into an Observable to fit the transformer. The model's mode
                // changes only when OnNewResultData for the new mode comes back through the scan
                // stream.
                uiManager
                    .updateChannelsState(ChannelsUIState(it.mode))
                    .toObservable<Action>()
            }
    }

    /**
     * The base presenter's transformers are spread in first so they stay active next to the
     * screen-specific ones.
     */
    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(
            *super.transformers,
            scanResultTransformer,
            networkClickTransformer,
            channelClickTransformer,
            frequencyModeSelectedTransformer,
            frequencyScanner5GhzSupportTransformer
        )

    override fun reduceState(previousState: ChannelsUIModel, action: Action): ChannelsUIModel {
        var newState = previousState

        if (action is Actions.OnNewResultData) {
            // The mode check compares against the state from before this copy, so a band switch
            // clears the expanded networks and the selected AP. For example, GHz2 followed by GHz5
            // data gives an empty list and null, while new data on the same band keeps both.
            newState = newState.copy(
                loading = false,
                mode = action.mode,
                scanResults = action.scanResult,
                selectedNetworkIds = if (action.mode != newState.mode) emptyList() else newState.selectedNetworkIds,
                selectedAp = if (action.mode != newState.mode) null else newState.selectedAp,
                error = null
                )
        } else if (action is Actions.UpdateExpandedWirelessNetworks) {
            // Toggles the network between expanded and collapsed
            newState = newState.copy(selectedNetworkIds =
            if (newState.selectedNetworkIds.contains(action.networkId)) {
                newState.selectedNetworkIds.filterNot { it == action.networkId }
            } else {
                // Appends the id after the existing ones and keeps their order. For example, [3,
                // 7] with 9 gives [3, 7, 9], and a second click on 9 filters it back out to [3,
                // 7].
                MutableList(newState.selectedNetworkIds.size + 1) { index ->
                    if (index < newState.selectedNetworkIds.size)
                        newState.selectedNetworkIds[index]
                    else
                        action.networkId
                }
            })
        } else if (action is Actions.UpdateSelectedChannel) {
            // Selecting the already selected AP again clears the selection
            newState = newState.copy(selectedAp =
            if (newState.selectedAp?.id == action.selectedAp.id) {
                null
            } else {
                action.selectedAp
            })
        } else if (action is Actions.Update5GhzSupport) {
            newState = newState.copy(is5GhzSupported = action.scannerSupportes5Ghz)
        } else if (action is Actions.OnScanError) {
            // Earlier scan results and selections stay in place, and only the loading flag and the
            // error change.
            newState = newState.copy(loading = false, error = action.error)
        }
        return newState
    }

    /**
     * These actions are private, so they are only emitted and reduced inside this presenter.
     */
    private class Actions {
        class OnNewResultData(val scanResult: List<WifiNetwork>, val mode: ChannelsUIMode) : Action
        class UpdateExpandedWirelessNetworks(val networkId: Long) : Action
        class UpdateSelectedChannel(val selectedAp: WifiSurveyResult) : Action
        class Update5GhzSupport(val scannerSupportes5Ghz: Boolean) : Action
        class OnScanError(val error: Throwable) : Action
    }

    class Factory : PresenterFactory<ChannelsPresenter>() {
        override fun newInstance(): ChannelsPresenter {
            return ChannelsPresenter()
        }
    }

    companion object {
        const val SHOW_SITES_SEEN_IN_SECS = 10
    }
}
