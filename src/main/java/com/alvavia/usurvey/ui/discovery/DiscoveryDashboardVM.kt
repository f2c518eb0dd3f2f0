package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.DiscoveryDashboardState
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.discovery.adapter.DiscoveryResultAdapter
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboard
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.content.ScreenContent
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.ShowAsAction
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import com.alvavia.usurvey.ui.view.progress.ProgressStateView
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

/**
 * The discovery section of the main screen: the devices the discovery manager finds on the
 * current network, filtered by the search query, with the subnet scan's progress above them.
 */
class DiscoveryDashboardVM(
    private val discoveryManager: DiscoveryManager,
    private val networkConnectionManager: NetworkConnectionManager,
    private val networkInfoViewOperator: NetworkInfoViewOperator,
    private val searchFilter: UserSearchFilter<DiscoveryResult>,
    private val viewRouter: ViewRouter,
    private val uiState: AppUIStateManager
) : DiscoveryDashboard.VM(), DiscoveryResultUIMixin {

    /**
     * One discovery run shared by the list, the content state and the click handling while any of
     * them is subscribed; the last list is replayed to late subscribers.
     */
    private val discoveredDevices: Observable<List<DiscoveryResult>> = discoveryManager.discover()
        .subscribeOn(Schedulers.io())
        .map { it.data.orEmpty() }
        .replay(1)
        .refCount()

    /** The list's stored sort options, chosen in the toolbar's Sort menu. */
    private val sortState: Observable<DiscoveryDashboardState> = uiState.discoveryDashboardState().toObservable()

    private val filteredDevices: Observable<List<DiscoveryResult>> = Observables
        .combineLatest(discoveredDevices.compose(searchFilter.applyFilter()), sortState)
        .map { (devices, sort) -> devices.sortedWith(sort.comparator) }

    private val status: Observable<DiscoveryManager.SubnetScanStatus> = discoveryManager.observeStatus()
        .replay(1)
        .refCount()

    /**
     * The Sort menu: the maker's devices on top, and the order by IP address or name; each entry
     * carries the request that changes the stored option.
     */
    override fun getToolbarModel(): Observable<ReactiveToolbar.Model<DiscoveryDashboard.Request>> = sortState.map { sort ->
        ReactiveToolbar.Model<DiscoveryDashboard.Request>(Text.Hidden, listOf(
            MenuItem.Menu(
                title = Text.Resource(R.string.sort),
                icon = Image.Res(R.drawable.ic_round_sort_24, monochrome = true),
                showAsAction = ShowAsAction.ALWAYS,
                actions = listOf(
                    MenuItem.CheckableAction(
                        title = Text.Resource(R.string.discovery_sort_jaltator_on_top),
                        checked = sort.jaltatorGrouped,
                        value = DiscoveryDashboard.Request.SortOption.JaltatorOnTop(!sort.jaltatorGrouped)
                    ),
                    MenuItem.Menu(
                        title = Text.Resource(R.string.sort_by),
                        showAsAction = ShowAsAction.NEVER,
                        checkability = MenuItem.Checkability.EXCLUSIVE,
                        actions = DiscoveryDashboardState.SortType.values().map { type ->
                            MenuItem.CheckableAction<DiscoveryDashboard.Request>(
                                title = Text.Resource(if (type == DiscoveryDashboardState.SortType.NAME) R.string.sort_type_name else R.string.discovery_sort_type_ip),
                                checked = sort.sortType == type,
                                value = DiscoveryDashboard.Request.SortOption.SortType(type)
                            )
                        }
                    )
                )
            )
        ))
    }

    override fun getNetworkState(): Observable<NetworkInfo.State> = networkInfoViewOperator.networkState.toObservable()

    override fun getDiscoveryInfoBarVisible(): Observable<Boolean> = status.map { it.enabled }.distinctUntilChanged()

    /**
     * The reachable devices of the subnet scan out of all the addresses it tries.
     */
    override fun getDiscoveryResultIfno(): Observable<Text> = status
        .map { it.reachableDevices to it.allDevicesCount }
        .distinctUntilChanged()
        .map { (reachable, all) ->
            Text.Factory("discoveryResultInfo$reachable/$all") { context ->
                context.getString(R.string.discovery_dashboard_result_info, reachable, all)
            }
        }

    /**
     * The progress shows while the subnet scan runs and turns to done when it finished; a network
     * the scan can't run on hides it.
     */
    override fun getDiscoveryProgress(): Observable<ProgressStateView.State> = status
        .map {
            when {
                it.addressScanRunning -> ProgressStateView.State.Progress(it.addressScanProgress / 100f)
                it.addressScanFinished -> ProgressStateView.State.Done
                else -> ProgressStateView.State.Hidden
            }
        }
        .distinctUntilChanged()

    override fun getContentState(): Observable<ScreenContent.State> = Observables
        .combineLatest(discoveredDevices, filteredDevices, networkConnectionManager.observe())
        .map { (all, filtered, connection) ->
            when {
                filtered.isNotEmpty() -> ScreenContent.State.Loaded
                connection.state != NetworkConnection.State.CONNECTED -> DiscoveryListEmptyReason.NO_NETWORK_CONNECTION.asEmptyViewModel()
                connection.type == NetworkConnection.Type.MOBILE -> DiscoveryListEmptyReason.CELLULAR_CONNECTION.asEmptyViewModel()
                all.isNotEmpty() -> DiscoveryListEmptyReason.NOT_MATCH_SEARCH_QUERY.asEmptyViewModel()
                else -> DiscoveryListEmptyReason.NOTHING_FOUND.asEmptyViewModel()
            }
        }
        .distinctUntilChanged()

    /**
     * Each device is followed by a divider, except the last one.
     */
    override fun getResults(): Observable<List<DiscoveryResultAdapter.Item>> = Observables
        .combineLatest(filteredDevices, networkConnectionManager.observe())
        .map { (devices, connection) ->
            devices.flatMapIndexed { index, device ->
                val item = DiscoveryResultAdapter.Item.Result(device.asItemModel(connection))
                if (index < devices.lastIndex) listOf(item, DiscoveryResultAdapter.Item.Divider(item.id)) else listOf<DiscoveryResultAdapter.Item>(item)
            }
        }

    override fun onViewModelCreated() {
        observeViewRequest<DiscoveryDashboard.Request.Refresh>()
            .switchMapCompletable { discoveryManager.restartSubnetScan() }
            .bind()
        observeViewRequest<DiscoveryDashboard.Request.SearchQueryChanged>()
            .flatMapCompletable { Completable.fromAction { searchFilter.updateFilter(it.searchQuery) } }
            .bind()
        // The id is the one the list item carries; a device gone from the list opens nothing.
        observeViewRequest<DiscoveryDashboard.Request.ResultClicked>()
            .switchMapMaybe { request -> discoveredDevices.firstElement().flatMap { devices -> Maybe.fromCallable { devices.find { it.id.toString() == request.id } } } }
            .flatMapCompletable { viewRouter.postRouterEvent(ViewRouting.Event.DiscoveredDeviceDetail(it.ipAddressString)) }
            .bind()
        observeViewRequest<DiscoveryDashboard.Request.SortOption>()
            .flatMapCompletable { option ->
                uiState.updateDiscoveryDashboardState { sort ->
                    when (option) {
                        is DiscoveryDashboard.Request.SortOption.JaltatorOnTop -> sort.copy(jaltatorGrouped = option.isEnabled)
                        is DiscoveryDashboard.Request.SortOption.SortType -> sort.copy(sortType = option.type as DiscoveryDashboardState.SortType)
                        else -> sort
                    }
                }
            }
            .bind()
        // The network info in the header opens the system's Wi-Fi settings.
        observeViewRequest<DiscoveryDashboard.Request.NetworkInfoClicked>()
            .flatMapCompletable { viewRouter.postRouterEvent(ViewRouting.Event.System.WifiSettings) }
            .bind()
    }

    /** The maker's devices (found by its discovery protocol) first while grouped, then the chosen order. */
    private val DiscoveryDashboardState.comparator: Comparator<DiscoveryResult>
        get() {
            val order = if (sortType == DiscoveryDashboardState.SortType.NAME) DiscoveryResult.COMPARATOR_NAME else DiscoveryResult.COMPARATOR_IP
            return if (jaltatorGrouped) compareBy<DiscoveryResult> { it.resultUbnt == null }.then(order) else order
        }

    private inline fun <reified T : DiscoveryDashboard.Request> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    private fun Completable.bind() = subscribeCompletableUntilCleared(this)
}
