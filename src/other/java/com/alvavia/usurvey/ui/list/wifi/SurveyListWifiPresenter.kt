/*
 * Holds the Wi-Fi survey list screen state and rebuilds it from actions. The transformers built in
 * the fields below each take the action stream, and getTransformers hands them to the state store
 * after the base class's own. reduceState then folds the action kinds declared in Actions into a
 * new SurveyListWifiUIModel by copying the previous one. Filter query events only push their query
 * into the injected search filter.
 */
package com.alvavia.usurvey.ui.list.wifi

import com.github.salomonbrys.kodein.instance
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.model.system.settings.ISystemSettingsManager
import com.alvavia.usurvey.model.ui.IUIStateManager
import com.alvavia.usurvey.model.ui.SurveyListWifiUIState.SurveyListWifiSortType
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStore
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

class SurveyListWifiPresenter : BaseUSurveyPresenter<SurveyListWifiUIModel>() {

    /**
     * Resolved by type from the injector through delegated properties; uiStateManager is read from
     * outside by SortTypePickedFunction, so these stay non-private.
     */
    val scanner: IWifiSurveyManager by injector.instance()
    val uiStateManager: IUIStateManager by injector.instance()
    val systemSettingsManager: ISystemSettingsManager by injector.instance()

    internal val filter: SearchFilter<WifiNetwork> by injector.instance()

    /**
     * Null wifiEnabled and locationProviderEnabled mean no system settings result has been reduced
     * yet; the two timer flags stay false until their timeout actions arrive.
     */
    override fun getInitialState(): SurveyListWifiUIModel = SurveyListWifiUIModel(
            scanResult = listOf(),
            error = null,
            wifiEnabled = null,
            locationProviderEnabled = null,
            considerDebugBySystemSettings = false,
            sortType = SurveyListWifiSortType.SSID,
            showLinkedWifiOnTopEnabled = true,
            showEmptyContentIfNoResults = false)

    /**
     * Base transformers come first, then this screen's; the entries are the fields declared
     * further down, which are set while this class's constructor runs.
     */
    override fun getTransformers(): Array<StateStoreTransformer<Action, Action>> = arrayOf(
            *super.getTransformers(),
            scanResultTransformer,
            updateSearchFilterTransformer,
            updateSortTypeTransformer,
            updateShowLinkedFirstTransformer,
            systemSettingsTransformer,
            considerDebugBySystemSettingsTransformer,
            enableWifiTransformer,
            enableLocationSettingsTransformer,
            showEmptyContentIfNoResultsTransformer,
            uiStateTransformer
    )

    /**
     * Any action not matched below returns the previous state instance unchanged.
     */
    override fun reduceState(previousState: SurveyListWifiUIModel, action: Action): SurveyListWifiUIModel {
        var result = previousState

        if (action is Actions.OnScanResultResult) {
            // a fresh scan result clears any previous scan error
            result = previousState.copy(scanResult = action.scanResult, error = null)
        } else if (action is Actions.OnScanError) {
            // The last scan list is kept, so an error after a scan of 4 networks still leaves
            // those 4 in scanResult.
            result = previousState.copy(error = action.error)
        } else if (action is Actions.OnSystemSettingsResultReceived) {
            // Only the wifi and location flags are copied into the state.
            result = previousState.copy(wifiEnabled = action.wifiEnabled, locationProviderEnabled = action.locationProviderEnabled)
        } else if (action is Actions.OnConsiderDebugBySystemSettingsTimerTimout) {
            // This flag is only ever set to true here; no action in this reducer clears it.
            result = previousState.copy(considerDebugBySystemSettings = true)
        } else if (action is Actions.ShowEmptyContentIfNoResultsTimerTimout) {
            result = previousState.copy(showEmptyContentIfNoResults = true)
        } else if (action is Actions.OnUIStateChangedAction) {
            // Sort type and the linked-on-top flag are replaced together from one action.
            result = previousState.copy(sortType = action.sortType, showLinkedWifiOnTopEnabled = action.showLinkedWifiOnTopEnabled)
        }

        return result
    }

    class Factory : PresenterFactory<SurveyListWifiPresenter>() {
        /**
         * Each call builds a fresh presenter with the initial state.
         */
        override fun newInstance(): SurveyListWifiPresenter {
            return SurveyListWifiPresenter()
        }
    }


    /**
     * Each query is written into the shared filter as a side effect before the stream goes through
     * toEmpty.
     */
    private val updateSearchFilterTransformer = StateStoreTransformer(function = { stream: Observable<Action>, store: StateStore<*> ->
        stream.ofType(FilterQueryChangedEvent::class.java)
                .doOnNext { action -> filter.updateFilter(action.query) }
                .toEmpty()
    })

    /**
     * These functions receive this presenter while it is still being constructed.
     */
    private val updateSortTypeTransformer = StateStoreTransformer(function = UpdateSortTypeFunction(this))
    private val updateShowLinkedFirstTransformer = StateStoreTransformer(function = UpdateShowLinkedFirstFunction(this))
    private val scanResultTransformer = StateStoreTransformer(function = ScanResultFunction(presenter = this))
    private val uiStateTransformer = StateStoreTransformer(function = UiStateFunction(presenter = this))
    private val systemSettingsTransformer = StateStoreTransformer(function = SystemSettingsFunction(presenter = this))
    /**
     * Unlike the other functions, the two timer functions and the location one take no presenter.
     */
    private val considerDebugBySystemSettingsTransformer = StateStoreTransformer(
            function = ConsiderDebugBySystemSettingsFunction())

    private val showEmptyContentIfNoResultsTransformer = StateStoreTransformer(
            function = ShowEmptyContentIfNoResultsFunction())
    private val enableWifiTransformer = StateStoreTransformer(function = EnableWifiFunction(this))
    private val enableLocationSettingsTransformer = StateStoreTransformer(function = EnableLocationSettingsFunction())

    companion object {
        // Both values are in seconds; as public companion constants they are readable without a
        // presenter instance.
        val SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS: Long = 3
        val SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS: Long = 5
    }

    /**
     * Only OnUIStateChangedAction is a data class, so only its instances compare equal by value.
     */
    class Actions {
        class OnScanResultResult(val scanResult: List<WifiNetwork>) : Action
        class OnSystemSettingsResultReceived(val wifiEnabled: Boolean, val airplaneModeEnabled: Boolean, val locationProviderEnabled: Boolean) : Action
        data class OnUIStateChangedAction(val showLinkedWifiOnTopEnabled: Boolean, val sortType: SurveyListWifiSortType) : Action
        /**
         * These timeout actions carry no data; the reducer reacts to their type alone.
         */
        class OnConsiderDebugBySystemSettingsTimerTimout : Action
        class ShowEmptyContentIfNoResultsTimerTimout : Action
        /**
         * The error stays in the state until the next OnScanResultResult resets it to null.
         */
        class OnScanError(val error: Throwable) : Action
    }
}
