/*
 * Drives the discovery list screen as an action loop: transformers turn incoming actions and
 * manager streams into new actions, middleware reacts to scan errors, and reduceState folds each
 * action into a copy of DiscoveryListUIModel. Device results, address-scan status and Wi-Fi state
 * are requested when the view starts and again on every OnClearError, so clearing an error
 * re-requests all three. A restart request becomes ChangeDiscoveryRefreshingState(true), which can
 * start a scan-status stream whose running flag later turns into false and stops refreshing. Sort
 * persistence, search filtering, scan stopping and device clicks only cause side effects and emit
 * no actions.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.discovery.DiscoveryResult
import com.alvavia.usurvey.model.discovery.IDiscoveryManager
import com.alvavia.usurvey.model.discovery.SubnetScanStatus
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.DiscoveryListState
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action

class DiscoveryListPresenter : BaseUSurveyPresenter<DiscoveryListUIModel>() {

    /**
     * Each dependency is resolved through a Kodein property delegate built on whatever
     * GodKodeinHolder.activeKodein() returns when the presenter is constructed. The cast throws
     * ClassCastException if that value isn't KodeinAware.
     */
    private val discoveryManager by (GodKodeinHolder.activeKodein() as KodeinAware).instance<IDiscoveryManager>()
    private val uiStateManager by (GodKodeinHolder.activeKodein() as KodeinAware).instance<AppUIStateManager>()
    private val wifiConnectionManager by (GodKodeinHolder.activeKodein() as KodeinAware).instance<WifiConnection>()
    private val networkConnectionManager by (GodKodeinHolder.activeKodein() as KodeinAware).instance<NetworkConnectionManager>()
    private val filter by (GodKodeinHolder.activeKodein() as KodeinAware).instance<SearchFilter<DiscoveryResult>>()
    private val activityRouter by (GodKodeinHolder.activeKodein() as KodeinAware).instance<ActivityRouter>()

    /**
     * Arguments are positional, so their order must match DiscoveryListUIModel's constructor. The
     * list starts empty, and the sort type is IP until uiStateTransformer delivers the stored one.
     */
    override fun getInitialState() = DiscoveryListUIModel(
            false,
            null,
            null,
            emptyList(),
            null,
            null,
            null,
            null,
            false,
            false,
            DiscoveryListState.SortType.IP,
            null
    )

    /**
     * Each transformer filters the shared action stream by type itself, so a new transformer must
     * be added to this array to be handed to the base class.
     */
    override fun getTransformers() = super.getTransformers() + arrayOf(
            observeResultsTransformer,
            scanStatusTransformer,
            updateSearchFilterTransformer,
            automaticScanTransfomer,
            restartRequestedTransfomer,
            subnetDiscoveryStopRequestedTransfomer,
            clearErrorOnRestartTransfomer,
            connectedToWifiCheckTransformer,
            updateSortTypeTransformer,
            uiStateTransformer,
            deviceClickTransformer
    )

    /**
     * This runs as middleware rather than as a transformer; it only schedules a refresh and emits
     * no actions.
     */
    override fun getMiddleware() = super.getMiddleware() + arrayOf(
            restartOneTimeScanTransfomer
    )

    /**
     * Each branch copies only the fields its action carries. Unmatched actions, such as
     * RestartDiscoveryAction or the adapter's SelectClickAction, return previousState unchanged
     * and matter only to transformers.
     */
    override fun reduceState(previousState: DiscoveryListUIModel, action: Action): DiscoveryListUIModel {
        var newState = previousState
        when (action) {
            is Actions.OnNewResults -> {
                // The same netmaskPrefix from the action is given to every item, and a result
                // without a subnetScanner gets a null reachable flag.
                val list = action.newResults
                        .map {
                            DiscoveryListItemUIModel(
                                    it.id,
                                    it.gateway,
                                    it.myself,
                                    it.name,
                                    it.vendor,
                                    it.ipAddress,
                                    it.macAddress,
                                    it.subnetScanner?.reachable,
                                    it.ubnt != null,
                                    it.ubnt?.ubntProduct?.name,
                                    it.ubnt?.ubntProduct?.image?.nodpiResID,
                                    action.netmaskPrefix
                            )
                        }
                // totalDevicesCount counts every result, but reachableDevicesCount counts only
                // reachable == true. For example, results with reachable true, true, false and a
                // null subnetScanner give 4 and 2.
                newState = newState.copy(
                        isInRaw = true,
                        results = list,
                        totalDevicesCount = action.newResults.size,
                        reachableDevicesCount = action.newResults.filter { it.subnetScanner?.reachable == true }.size
                )
            }
            is Actions.onNewScanStatus -> {
                // addressScanFinished is simply the negation of addressScanRunning, so any status
                // that reports not running marks the scan as finished.
                newState = newState.copy(
                        addressScanProgress = action.newScanStatus.addressScanProgress,
                        addressScanFinished = !action.newScanStatus.addressScanRunning
                )
            }
            is Actions.onNewWifiConnectionStatus -> {
                newState = newState.copy(
                        connectedToWifi = action.connectedToWifi,
                        connectedSSID = action.ssid
                )
            }
            is Actions.OnScanError -> {
                newState = newState.copy(error = action.error)
            }
            is Actions.OnClearError -> {
                newState = newState.copy(error = null)
            }
            is Actions.OnListFilteringStateChange -> {
                newState = newState.copy(isListFilteringEnabled = action.filteringEnabled)
            }
            is Actions.OnUIStateChangedAction -> {
                newState = newState.copy(sortType = action.sortType)
            }
            is Actions.ChangeDiscoveryRefreshingState -> {
                newState = newState.copy(isRefreshingDiscovery = action.newState)
            }
        }
        return newState
    }

    /**
     * Persists the sort type and emits nothing. distinctUntilChanged keeps a repeated value, such
     * as one echoed in by uiStateTransformer, from being written again.
     */
    private val updateSortTypeTransformer = transformer { action ->
        action.ofType(Actions.OnUIStateChangedAction::class.java)
                .map { it.sortType }
                .distinctUntilChanged()
                .doOnNext { uiStateManager.setDiscoveryListSortType(it) }
                .flatMap { Observable.empty<Action>() }
    }

    /**
     * Feeds the stored sort type into the loop as OnUIStateChangedAction; reduceState applies it,
     * and updateSortTypeTransformer then sees it.
     */
    private val uiStateTransformer = viewStartedTransformer { action ->
        uiStateManager.streamDiscoveryUIState()
                .map<Action> { Actions.OnUIStateChangedAction(it.sortType) }
    }

    /**
     * Results are streamed from view start and again after each OnClearError; each OnClearError
     * adds another subscription through flatMap rather than replacing
     * the previous one.
     */
    private val observeResultsTransformer = viewStartedTransformer { action ->
        action.ofType(Actions.OnClearError::class.java)
                .startWith(Actions.OnClearError())
                .flatMap { discoveryManager.streamResults() }
                .map<Action> { netResults ->
                    Actions.OnNewResults(
                            newResults = netResults.results,
                            netmaskPrefix = netResults.config.netmask.prefix
                    )
                }
    }

    /**
     * This follows the same pattern as observeResultsTransformer: every OnClearError adds one more
     * status subscription, and each status becomes onNewScanStatus.
     */
    private val scanStatusTransformer = viewStartedTransformer { action ->
        action.ofType(Actions.OnClearError::class.java)
                .startWith(Actions.OnClearError())
                .flatMap { discoveryManager.streamAddressSpaceScanStatus() }
                .map<Action> { Actions.onNewScanStatus(it) }
    }

    /**
     * A request to start refreshing only starts a status stream when isScanningSubnet() is exactly
     * false and Wi-Fi is connected. Otherwise nothing is emitted, and isRefreshingDiscovery keeps
     * the true value the request set.
     */
    private val automaticScanTransfomer = viewStartedTransformer { action ->
        action.ofType(Actions.ChangeDiscoveryRefreshingState::class.java)
                .filter { it.newState }
                .map { discoveryManager.isScanningSubnet() }
                .flatMap { isScanningSubnet ->
                    if (isScanningSubnet == false && wifiConnectionManager.isConnected()) {
                        // Each status becomes ChangeDiscoveryRefreshingState(addressScanRunning),
                        // and a stream error becomes false. A false value is what
                        // subnetDiscoveryStopRequestedTransfomer reacts to by stopping the
                        // refresh.
                        discoveryManager.streamAddressSpaceScanStatus()
                                .map<Action> { Actions.ChangeDiscoveryRefreshingState(it.addressScanRunning) }
                                .onErrorReturn { Actions.ChangeDiscoveryRefreshingState(false) }
                    } else Observable.empty<Action>()
                }
    }

    /**
     * After a scan error, discovery is restarted once only when auto refresh is disabled; with
     * auto refresh enabled the error is ignored here.
     */
    private val restartOneTimeScanTransfomer = transformer { action ->
        action.ofType(Actions.OnScanError::class.java)
                .map { discoveryManager.isAutoRefreshDiscoveryEnabled() }
                .flatMap<Action> {
                    return@flatMap if (it) {
                        Observable.empty()
                    } else {
                        // Observable.timer runs on RxJava's computation scheduler by default, so
                        // refreshDiscovery is called off the caller's thread. flatMap gives each
                        // error its own timer, so two errors within a second cause two refreshes.
                        Observable.timer(1L, TimeUnit.SECONDS)
                                .doOnNext { discoveryManager.refreshDiscovery() }
                                .flatMap { Observable.empty<Action>() }
                    }
                }
    }

    /**
     * A restart is only translated into a refreshing request; automaticScanTransfomer decides
     * whether a scan really starts.
     */
    private val restartRequestedTransfomer = transformer { action ->
        action.ofType(Actions.RestartDiscoveryAction::class.java)
                .map<Action> { Actions.ChangeDiscoveryRefreshingState(true) }
    }

    /**
     * Any ChangeDiscoveryRefreshingState(false) stops refreshing, whether it came from a finished
     * scan or from a status-stream error.
     */
    private val subnetDiscoveryStopRequestedTransfomer = transformer { action ->
        action.ofType(Actions.ChangeDiscoveryRefreshingState::class.java)
                .filter { !it.newState }
                .doOnNext { discoveryManager.stopRefreshing() }
                .flatMap { Observable.empty<Action>() }
    }

    /**
     * Restarts clear the error only after at least one OnScanError has arrived; before that,
     * RestartDiscoveryAction produces nothing here. A later OnScanError replaces the inner
     * subscription through switchMap instead of adding one.
     */
    private val clearErrorOnRestartTransfomer = transformer { action ->
        action.ofType(Actions.OnScanError::class.java)
                .switchMap {
                    // RestartDiscoveryAction is not a data class, so distinctUntilChanged compares
                    // by identity and only drops the same instance seen twice in a row. Each new
                    // restart therefore yields an OnClearError, which also re-requests results,
                    // status and Wi-Fi state.
                    action.ofType(Actions.RestartDiscoveryAction::class.java)
                }
                .distinctUntilChanged()
                .map<Action> { Actions.OnClearError() }
    }

    /**
     * Reads Wi-Fi state once per trigger rather than observing it, so the state only refreshes on
     * view start and on each OnClearError. The SSID is null when there is no connection info.
     */
    private val connectedToWifiCheckTransformer = viewStartedTransformer { action ->
        action.ofType(Actions.OnClearError::class.java)
                .startWith(Actions.OnClearError())
                .map<Action> { Actions.onNewWifiConnectionStatus(wifiConnectionManager.isConnected(), wifiConnectionManager.getCurrentConnectionInfo()?.ssid) }
    }

    /**
     * Applies the toggle to the shared SearchFilter; reduceState stores the same flag separately
     * as isListFilteringEnabled.
     */
    private val updateSearchFilterTransformer = transformer { action ->
        action.ofType(Actions.OnListFilteringStateChange::class.java)
                .doOnNext { filter.enable(it.filteringEnabled) }
                .flatMap { Observable.empty<Action>() }
    }

    private val deviceClickTransformer = transformer { action ->
        action.ofType(DiscoveryListRecyclerViewAdapter.SelectClickAction::class.java)
                .map { it.device }
                .map {
                    // Builds an endpoint model for a device that is not saved: the id is 0, there
                    // is no connection ID, and the connection state is false. Ports whose
                    // toEndpointPortUIModel returns null are dropped.
                    EndpointUIModel(
                            id = 0L,
                            connectionID = null,
                            connectionState = false,
                            isSaved = false,
                            isGateway = it.gateway,
                            isMySelf = it.myself,
                            name = it.name,
                            ipAddr = it.ipAddress,
                            macAddr = it.macAddress,
                            vendorName = it.vendor,
                            ubntProduct = it.ubnt?.ubntProduct,
                            isProvider = it.provider,
                            externalFlag = it.ubnt?.externalFlag,
                            ports = it.portsDetected.mapNotNull { port -> port.toEndpointPortUIModel() }.toList(),
                            bestConnectionQuality = it.subnetScanner?.bestConnectionQuality,
                            reachable = it.subnetScanner?.reachable,
                            httpServices = it.httpServices
                    )
                }
                .doOnNext { activityRouter.showQuickSurveyBottomSheet(it) }
                .flatMap { Observable.empty<Action>() }
    }

    /**
     * Each call creates a fresh presenter, which resolves its own dependencies from the Kodein
     * container active at that moment.
     */
    class Factory : PresenterFactory<DiscoveryListPresenter>() {
        override fun newInstance() = DiscoveryListPresenter()
    }

    /**
     * These actions are private, so only this presenter can create them.
     */
    private class Actions {

        class OnClearError : Action

        class OnNewResults(
                val newResults: List<DiscoveryResult>,
                val netmaskPrefix: Short?
        ) : Action

        class onNewScanStatus(
                val newScanStatus: SubnetScanStatus
        ) : Action

        class onNewWifiConnectionStatus(
                val connectedToWifi: Boolean,
                val ssid: String?
        ) : Action

        class OnScanError(
                val error: Throwable
        ) : Action

        data class OnUIStateChangedAction(
                val sortType: DiscoveryListState.SortType
        ) : Action

        class OnListFilteringStateChange(
                val filteringEnabled: Boolean
        ) : Action

        class RestartDiscoveryAction : Action

        /**
         * true asks for a refresh to start and false asks for it to stop. Both values are also
         * reduced into isRefreshingDiscovery.
         */
        data class ChangeDiscoveryRefreshingState(
                val newState: Boolean
        ) : Action
    }
}
