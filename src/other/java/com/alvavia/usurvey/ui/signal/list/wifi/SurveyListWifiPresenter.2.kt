/*
 * Drives the Wi-Fi signal list screen as a state store: transformers turn incoming UI events into
 * private Actions, and reduceState folds those actions into SurveyListWifiUIModel. Most streams
 * start on PresenterVisibleEvent: scan results, saved UI state, system settings and two one-shot
 * timers. Filter, sort, linked-first, click and enable-settings events cause side effects and emit
 * no actions. Sort and linked-first choices are written to uiStateManager and reach the model only
 * when uiStateTransformer reads them back.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.system.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

class SurveyListWifiPresenter : BaseUSurveyPresenter<SurveyListWifiUIModel>() {

    companion object {
        /**
         * Delays in seconds, as Long for Observable.timer; the debug hint appears 5 s and the
         * empty-content state 6 s after each visible event.
         */
        val SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS = 6.toLong()
        val SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS = 5.toLong()
    }

    /**
     * Kodein delegates resolve these dependencies lazily, on first access, from whichever
     * container activeKodein returns at that moment.
     */
    val scanner: IWifiSurveyManager by GodKodeinHolder.activeKodein().instance()

    val uiStateManager: AppUIStateManager by GodKodeinHolder.activeKodein().instance()
    val systemSettingsManager: SystemSettingsManager by GodKodeinHolder.activeKodein().instance()

    /**
     * The shared search filter lives outside the model, so query changes never pass through
     * reduceState.
     */
    private val filter by GodKodeinHolder.activeKodein().instance<SearchFilter<WifiNetwork>>()

    private val activityRouter by GodKodeinHolder.activeKodein().instance<ActivityRouter>()

    class Factory : PresenterFactory<SurveyListWifiPresenter>() {
        override fun newInstance(): SurveyListWifiPresenter = SurveyListWifiPresenter()
    }

    private class Actions {
        class OnScanResultResult(val scanResult: List<WifiNetwork>) : Action
        class OnSystemSettingsResultReceived(
                val wifiEnabled: Boolean,
                val airplaneModeEnabled: Boolean,
                val locationProviderEnabled: Boolean
        ) : Action

        data class OnUIStateChangedAction(val showLinkedWifiOnTopEnabled: Boolean, val sortType: SignalListState.WifiSignalsSortType) : Action
        class OnConsiderDebugBySystemSettingsTimerTimout : Action
        class ShowEmptyContentIfNoResultsTimerTimout : Action
        class OnScanError(val error: Throwable) : Action
    }

    /**
     * Starts with an empty scan list and SSID sorting; the other positional values follow
     * SurveyListWifiUIModel's constructor order.
     */
    override fun getInitialState() = SurveyListWifiUIModel(
            emptyList(),
            null,
            null,
            false,
            false,
            SignalListState.WifiSignalsSortType.SSID,
            true,
            null
    )

    /**
     * Each private transformer below takes effect only if it is listed here.
     */
    override fun getTransformers() =
            super.getTransformers() +
                    scanResultTransformer +
                    updateSearchFilterTransformer +
                    updateSortTypeTransformer +
                    updateShowLinkedFirstTransformer +
                    systemSettingsTransformer +
                    considerDebugBySystemSettingsTransformer +
                    enableWifiTransformer +
                    enableLocationSettingsTransformer +
                    showEmptyContentIfNoResultsTransformer +
                    uiStateTransformer +
                    deviceClickTransformer

    /**
     * A new scan result clears any error, while an error keeps the last list on screen. The two
     * timer actions only ever set their flags to true, and actions not matched here return the
     * same model.
     */
    override fun reduceState(previousState: SurveyListWifiUIModel, action: Action) = previousState.let { model ->

        when (action) {
            is Actions.OnScanResultResult -> model.copy(scanResult = action.scanResult, error = null)
            is Actions.OnScanError -> model.copy(error = action.error)
            is Actions.OnSystemSettingsResultReceived -> model.copy(
                    wifiEnabled = action.wifiEnabled,
                    locationProviderEnabled = action.locationProviderEnabled
            )
            is Actions.OnConsiderDebugBySystemSettingsTimerTimout -> model.copy(showConsiderDebugBySystemSettings = true)
            is Actions.ShowEmptyContentIfNoResultsTimerTimout -> model.copy(showEmptyContentIfNoResults = true)
            is Actions.OnUIStateChangedAction -> model.copy(sortType = action.sortType, showLinkedWifiOnTopEnabled = action.showLinkedWifiOnTopEnabled)

            else -> model
        }
    }

    /**
     * flatMap starts a new scan subscription on every visible event, so repeated visible events
     * add streams rather than replacing them.
     */
    private val scanResultTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, store ->

        stream.ofType(PresenterVisibleEvent::class.java)
                .flatMap {
                    // Built once and resubscribed on each switch; onErrorReturn turns a failure
                    // into one OnScanError instead of an error on the output. Example: the scanner
                    // emits list A, and the model gets scanResult = A with error = null.
                    val action = scanner.scanResults()
                            .map { Actions.OnScanResultResult(it) as Action }
                            .onErrorReturn { exception -> Actions.OnScanError(exception) }
                    // When wifiDisabled is true the branch is an empty stream; for any other value
                    // the scan stream runs.
                    store.safe().observeState().splitByProperty { wifiDisabled }.switchUntilDifferent {
                        when (it.property) {
                            true -> Observable.empty()
                            else -> action
                        }
                    }
                }
    }

    /**
     * Closes the loop for updateSortTypeTransformer and updateShowLinkedFirstTransformer, whose
     * writes come back here and only then change sortType and showLinkedWifiOnTopEnabled.
     */
    private val uiStateTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, store ->

        stream.ofType(PresenterVisibleEvent::class.java).flatMap {

            uiStateManager.observeUIState()
                    .map { Actions.OnUIStateChangedAction(it.showLinkedWifiOnTop, it.wifiSignalsSortType) }
        }
    }

    /**
     * Because of startWith, values read synchronously from the manager reach the model at once,
     * before observerSettingsState reports any change.
     */
    private val systemSettingsTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(PresenterVisibleEvent::class.java).flatMap {

            systemSettingsManager.observerSettingsState()
                    .map { Actions.OnSystemSettingsResultReceived(
                            it.wifiEnabled,
                            it.airplaneModeEnabled,
                            it.locationProviderEnabled
                    )}
                    .startWith(Observable.just(Actions.OnSystemSettingsResultReceived(
                            systemSettingsManager.isWifiEnabled(),
                            systemSettingsManager.isAirplaneModeEnabled(),
                            systemSettingsManager.isLocationProviderEnabled)
                    ))
        }
    }

    /**
     * Each visible event starts its own 5-second timer, and nothing here cancels it.
     */
    private val considerDebugBySystemSettingsTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(PresenterVisibleEvent::class.java)
                .flatMap {
                    Observable.timer(SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS, TimeUnit.SECONDS)
                            .map { Actions.OnConsiderDebugBySystemSettingsTimerTimout() }
                }
    }

    /**
     * The query goes to the filter as a side effect; toEmpty drops the event, so no action comes
     * out.
     */
    private val updateSearchFilterTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, store ->
        stream.ofType(FilterQueryChangedEvent::class.java)
                .doOnNext { event -> filter.updateFilter(event.query) }
                .toEmpty()
    }

    /**
     * switchMap drops a still-running update when a newer sort type is selected.
     */
    private val updateSortTypeTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(SortTypeSelectedEvent::class.java)
                .switchMap { e ->
                    uiStateManager.updateWifiSignalSortType(e.sortType)
                            .subscribeForOf {  } // @todo map error
                            .andThenEmpty<Action>()
                }
    }

    /**
     * The new flag reaches the model only through uiStateTransformer.
     */
    private val updateShowLinkedFirstTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(ShowLinkedFirstChangedEvent::class.java)
                .switchMap { e ->
                    uiStateManager.updateShowLinkedWifiOnTop(e.enabled)
                            .andThenEmpty<Action>()
                }
    }

    /**
     * Fires one second after the debug hint timer; the model flag stays true once set.
     */
    private val showEmptyContentIfNoResultsTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(PresenterVisibleEvent::class.java)
                .flatMap {
                    Observable.timer(SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS)
                            .map { Actions.ShowEmptyContentIfNoResultsTimerTimout() }
                }
    }

    /**
     * take(1) reads a single snapshot of the current state per click. For an available section,
     * the bssid comes from the first scan entry with a matching ssid, or null if none matches.
     * Example: two entries with ssid "Lab" pass the first one's bssid.
     */
    private val deviceClickTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, store ->

        stream.ofType(WifiDeviceSectionClickedEvent::class.java)
                .map { it.section }
                .switchMap { e ->
                    store.safe()
                            .observeState()
                            .take(1)
                            .flatMap { model ->

                                when (e) {
                                    is SignalListSectedWifiSection -> activityRouter.startWifiDeviceDetailActivity(e.wifiDetailSection)
                                    is SignalListAvailableWifiSection -> activityRouter.startAccessPointDetailActivity(e.ssid, model.scanResult.firstOrNull { it.ssid == e.ssid }?.bssid)
                                }
                            }
                            .andThenEmpty<Action>()
                }
    }

    /**
     * doOnSubscribe calls requestForWifiStateReceiver when switchMap subscribes, just before the
     * settings screen is started; a later click replaces the earlier stream.
     */
    private val enableWifiTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(OnEnableWifiClickedEvent::class.java)
                .switchMap {
                    activityRouter.startWifiSettingsActivity().andThenEmpty<Action>().doOnSubscribe { systemSettingsManager.requestForWifiStateReceiver() }
                }
    }

    /**
     * Same pattern as enableWifiTransformer, but it asks for the location state receiver before
     * opening location settings.
     */
    private val enableLocationSettingsTransformer: StateStoreTransformer<Action, Action> = StateStoreTransformer { stream, _ ->

        stream.ofType(OnEnableLocationSettingsClickedEvent::class.java)
                .switchMap {
                    activityRouter.startLocationSettingsActivity().andThenEmpty<Action>().doOnSubscribe { systemSettingsManager.requestForLocationStateReceiver() }
                }
    }
}
