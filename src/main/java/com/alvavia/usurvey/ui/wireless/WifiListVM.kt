package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.filter.DeviceFilter
import com.alvavia.usurvey.common.resources.ConnectionIcon
import com.alvavia.usurvey.common.resources.Text.Hidden
import com.alvavia.usurvey.common.resources.Text.ResourceText
import com.alvavia.usurvey.common.view.content.ContentState
import com.alvavia.usurvey.logic.system.permissions.PermissionsManager
import com.alvavia.usurvey.logic.system.settings.SystemSettingsManager
import com.alvavia.usurvey.logic.ui.state.UiStateManager
import com.alvavia.usurvey.logic.wireless.scan.ScanNetwork
import com.alvavia.usurvey.logic.wireless.scan.WifiScanner
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList
import com.alvavia.usurvey.ui.app.wireless.wifi.list.view.adapter.Item
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables

class WifiListVM(
    private val scanner: WifiScanner,
    uiStateManager: UiStateManager,
    systemSettingsManager: SystemSettingsManager,
    permissionsManager: PermissionsManager,
    private val searchQueryFilter: DeviceFilter<ScanNetwork>,
    private val viewRouter: ViewRouter
) : WifiList.VM() {

    /**
     * Each distinct list state restarts the scan subscription, and switchMap drops the list sorted
     * under the old state. replay(1).refCount() shares one scan among filteredNetworks, state and
     * click handling, and replays the last list to late subscribers.
     */
    private val networks: Flowable<List<ScanNetwork>> = uiStateManager.observeState()
        .distinctUntilChanged()
        .switchMap { wifiListState ->
            scanner.networks()
                .map(NetworkFilterSorter(wifiListState))
        }
        .doOnError(ErrorLogger)
        .replay(1)
        .refCount()

    /**
     * Re-filters on every new list and on every new query. Nothing is emitted until both have
     * emitted once.
     */
    private val filteredNetworks: Flowable<List<ScanNetwork>> =
        Flowables.combineLatest(networks, searchQueryFilter.observeQuery().toFlowable(BackpressureStrategy.LATEST))
            .map { (results, _) ->
                val filtered: List<ScanNetwork> = results.filter(searchQueryFilter.predicate())
                return@map filtered
            }
            .replay(1)
            .refCount()

    /**
     * Each distinct pair of permissions and settings restarts the six-second timer, so the flag is
     * false again right after any change.
     */
    private val permissionsState: Flowable<Boolean> = Observables
        .combineLatest(permissionsManager.observePermissions(), systemSettingsManager.observeEnabled())
        .observeOn(scheduler)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap(ScanTimeoutMapper)
        .replay(1)
        .refCount()

    private val items: Flowable<List<Item>> = filteredNetworks.map(NetworkItemsMapper)
        .replay(1)
        .refCount()


    private val permissionIcon: ConnectionIcon = ConnectionIcon.DrawableImage(R.drawable.img_location_permission)

    /**
     * The first matching branch wins. While the timer flag is false, an empty list shows the
     * searching text before any empty message.
     */
    private val state: Flowable<ContentState> = Flowable.combineLatest(
        networks,
        filteredNetworks,
        permissionsState,
        systemSettingsManager.observeWifiEnabled().toFlowable(BackpressureStrategy.LATEST),
        Function4<List<ScanNetwork>, List<ScanNetwork>, Boolean, Boolean, ContentState> { allNetworks, fn, hasPermissions, isWifiEnabled ->
            when {
                fn.isEmpty() && !hasPermissions -> ContentState.Content(ResourceText(R.string.fragment_wifi_searching))
                // Networks were found, but the search query filtered all of them out.
                fn.isEmpty() && allNetworks.isNotEmpty() -> ContentState.Message(
                    permissionIcon,
                    ResourceText(R.string.fragment_wifi_list_empty_filter_on_message),
                    Hidden
                )
                fn.isEmpty() -> {
                    when {
                        isWifiEnabled -> {
                            ContentState.Message(
                                permissionIcon,
                                ResourceText(R.string.fragment_wifi_list_empty_message),
                                Hidden
                            )
                        }
                        else -> {
                            ContentState.Message(
                                permissionIcon,
                                ResourceText(R.string.fragment_wifi_wifi_enabled_necessary_title),
                                ResourceText(R.string.fragment_wifi_wifi_enabled_necessary_message)
                            )
                        }
                    }
                }
                else -> ContentState.Empty
            }
        })
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val stateLiveData: LiveData<ContentState> = LiveDataReactiveStreams.fromPublisher(state)
    private val itemsLiveData: LiveData<List<Item>> = LiveDataReactiveStreams.fromPublisher(items)

    override fun getState(): LiveData<ContentState> = stateLiveData
    override fun getItems(): LiveData<List<Item>> = itemsLiveData

    override fun releaseResources() {
        val completable = observeViewRequest<WifiList.Event.NetworkClicked>()
            .flatMapCompletable { event: WifiList.Event.NetworkClicked ->
                networks.firstOrError().flatMapCompletable {
                    val network = it.firstOrNull { it.id == event.networkId }
                    if (network != null) {
                        viewRouter.routeViewReqest(
                            when {
                                // A network with more than one signal opens the network view. A
                                // single signal opens its access point by BSSID.
                                network.signals.size > 1 -> Route.NetworkDetail(network.id)
                                else -> Route.AccessPointDetail(network.info.bssid)
                            }
                        )
                    } else {
                        // The clicked network may be missing from the latest scan, and then the
                        // click is dropped.
                        Completable.complete()
                    }
                }
            }
        bindToLifecycle(completable)
    }

}
