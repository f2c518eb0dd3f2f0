/*
 * Drives the Wi-Fi channels screen by turning several input streams into actions and folding them
 * through reduceState into a ChannelsUIModel. The persisted chart type selects which band's
 * networks are observed. Choosing a frequency mode only writes that persisted state, and the
 * change then flows back into the scan stream, which restarts observation for the new band. Clicks
 * on networks and access points only change the expansion and selection held in the model. A
 * separate stream reports whether the scanner supports the 5 GHz range.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.signal.wifi.scanner.WifiFrequencyRange
import com.alvavia.usurvey.model.signal.wifi.scanner.WifiScanner
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.ChannelsState
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import timber.log.Timber

class ChannelsPresenter : BaseUSurveyPresenter<ChannelsUIModel>() {

    companion object {
        const val SHOW_SITES_SEEN_IN_SECS = 10
    }

    /**
     * These three dependencies are resolved from the active Kodein container through property
     * delegates rather than constructor parameters.
     */
    private val wifiScanner: WifiScanner by GodKodeinHolder.activeKodein().instance()
    private val wifiSurveyManager: WifiSurveyManager by GodKodeinHolder.activeKodein().instance()
    private val uiManager: AppUIStateManager by GodKodeinHolder.activeKodein().instance()

    /**
     * The screen starts in loading state with nothing selected; loading clears on the first result
     * or error.
     */
    override fun getInitialState(): ChannelsUIModel = ChannelsUIModel(
        loading = true,
        scanResults = emptyList(),
        selectedNetworkIds = emptyList(),
        mode = null,
        selectedAp = null,
        is5GhzSupported = null,
        error = null
    )

    /**
     * distinctUntilChanged restarts the network query only when the chart type actually changes,
     * and switchMap drops the previous band's subscription so results from the old band can no
     * longer arrive.
     */
    private val scanResultTransformer = viewStartedTransformer<Action, ChannelsUIModel> {
        uiManager.observePersistentChannelsState()
            .toObservable()
            .map { it.chartType }
            .distinctUntilChanged()
            .switchMap { chartType ->
                wifiSurveyManager.observeWirelessNetworks(
                    optional = true,
                    seenInFilter = listOf(WifiSurveyManager.seenInFilter),
                    frequencyFilters = listOf(
                        when (chartType) {
                            // The when is exhaustive over both chart types, so each mode maps to
                            // exactly one band filter.
                            ChannelsState.ChartType.Ghz2 -> WifiSurveyManager.frequencyFilter2Ghz
                            ChannelsState.ChartType.Ghz5 -> WifiSurveyManager.frequencyFilter5Ghz
                        }
                    ),
                    networkComparator = WifiNetwork.COMPARATOR_SSID,
                    sitesComparator = WifiSurveyResult.COMPARATOR_FREQUENCY
                )
                    .subscribeOn(Schedulers.io())
                    .map { result ->
                        if (result.error == null) {
                            // A result with neither error nor data throws here, and
                            // onErrorResumeNext below turns that into OnScanError; the chart type
                            // is carried along so the reducer can tell when the mode has changed.
                            Actions.OnNewResultData(
                                result.data
                                    ?: throw java.lang.IllegalStateException("Required value was null."), chartType
                            )
                        } else {
                            Actions.OnScanError(result.error)
                        }
                    }
                    .map { it as Action }
                    .onErrorResumeNext { error: Throwable ->
                        Timber.e(error)
                        // The error is logged and emitted as an action, then this inner stream
                        // completes. The outer stream stays alive, so a later chart type change
                        // starts a fresh query.
                        Observable.just(Actions.OnScanError(error))
                    }
            }
    }

    /**
     * Emits whether the scanner's supported ranges include GHZ_5, so the model can learn that 5
     * GHz is unavailable.
     */
    private val frequencyScanner5GhzSupportTransformer = viewStartedTransformer<Action, ChannelsUIModel> {
        wifiScanner.supportedFrequencyRanges()
            .map { ranges ->
                Actions.Update5GhzSupport(
                    scannerSupportes5Ghz = ranges.contains(WifiFrequencyRange.GHZ_5)
                )
            }
            .toObservable()
    }

    private val networkClickTransformer = transformer<WirelessNetworkClickedEvent, ChannelsUIModel> {
        it.map {
            // A network with several signals toggles its expanded state; with exactly one signal
            // there is nothing to expand.
            if (it.wifiNetwork.signals.size > 1) {
                // only an update of the expansion
                Actions.UpdateExpandedWirelessNetworks(it.wifiNetwork.id)
            } else {
                // a single signal selects its channel directly
                Actions.UpdateSelectedChannel(it.wifiNetwork.signals.first())
            }
        }
    }
    private val channelClickTransformer = transformer<ApClickedEvent, ChannelsUIModel> {
        it.map { Actions.UpdateSelectedChannel(it.ap) }
    }
    /**
     * Repeated picks of the same mode are ignored. This transformer emits no actions; its only
     * effect is the persisted write, which the scan stream picks up.
     */
    private val frequencyModeSelectedTransformer = transformer<FrequencyModeSelected, ChannelsUIModel> {
        it.map { it.mode }.distinctUntilChanged().flatMapCompletable { chartMode ->
            uiManager.updatePersistentChannelsState { channelsState -> channelsState.copy(chartType = chartMode) }
        }.toObservable()
    }

    /**
     * The base presenter's transformers come first, followed by this screen's own five.
     */
    override fun getTransformers(): Array<StateStoreTransformer<Action, ChannelsUIModel>> =
        super.getTransformers() + arrayOf(
            scanResultTransformer,
            networkClickTransformer,
            channelClickTransformer,
            frequencyModeSelectedTransformer,
            frequencyScanner5GhzSupportTransformer
        )

    /**
     * Pure reducer: each action yields a copied model, and unknown actions leave the state
     * unchanged.
     */
    override fun reduceState(previousState: ChannelsUIModel, action: Action): ChannelsUIModel {
        return when (action) {
            is Actions.OnNewResultData -> previousState.copy(
                loading = false,
                scanResults = action.scanResult,
                mode = action.mode,
                selectedNetworkIds = if (action.mode != previousState.mode) emptyList() else previousState.selectedNetworkIds,
                selectedAp = if (action.mode == previousState.mode) previousState.selectedAp else null,
                error = null
            )
            is Actions.UpdateExpandedWirelessNetworks -> {
                // Toggles membership, for example [3, 7] clicked on 7 gives [3], while clicked on
                // 9 gives [3, 7, 9].
                val currentlySelected = previousState.selectedNetworkIds
                if (currentlySelected.contains(action.networkId)) {
                    previousState.copy(selectedNetworkIds = currentlySelected.filter { it != action.networkId })
                } else {
                    // Adding works on a fresh mutable copy, so the previous state's list is never
                    // changed.
                    previousState.copy(selectedNetworkIds = previousState.selectedNetworkIds.toMutableList()
                        .also {
                            it.add(action.networkId)
                        })
                }
            }
            is Actions.UpdateSelectedChannel -> previousState.copy(
                selectedAp = when (action.selectedAp.id == previousState.selectedAp?.id) {
                    true -> null
                    else -> action.selectedAp
                }
            )
            is Actions.Update5GhzSupport -> previousState.copy(is5GhzSupported = action.scannerSupportes5Ghz)
            is Actions.OnScanError -> previousState.copy(error = action.error, loading = false)
            else -> previousState
        }
    }

    class Factory : PresenterFactory<ChannelsPresenter>() {
        override fun newInstance(): ChannelsPresenter = ChannelsPresenter()
    }

    /**
     * Actions emitted by the transformers above and consumed only by reduceState.
     */
    class Actions {

        class OnNewResultData(
            val scanResult: List<WifiNetwork>,
            val mode: ChannelsState.ChartType
        ) : Action

        class UpdateExpandedWirelessNetworks(val networkId: Long) : Action
        class UpdateSelectedChannel(val selectedAp: WifiSurveyResult) : Action
        class Update5GhzSupport(val scannerSupportes5Ghz: Boolean) : Action
        class OnScanError(val error: Throwable) : Action
    }
}
