/*
 * Backs the Wi-Fi list screen with reactive streams. Scanned networks are filtered and sorted per
 * the persisted list state, narrowed by the user's search query, and mapped to adapter items. The
 * unfiltered list, the filtered list, a permission/settings flag and the Wi-Fi enabled state
 * together choose the screen state. Shared streams end in replay(1).refCount(), so subscribers
 * share one upstream and a late subscriber gets the latest value. Result clicks are routed to a
 * detail screen from onViewModelCreated.
 */
package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkAdapter.Item
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text.Hidden
import com.alvavia.usurvey.ui.model.Text.Resource
import com.alvavia.usurvey.ui.view.content.ScreenContent
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables

class WifiListVM(
    private val scanner: WifiSurveyManager,
    uiStateManager: AppUIStateManager,
    systemSettingsManager: SystemSettingsManager,
    permissionsManager: PermissionsManager,
    private val searchQueryFilter: UserSearchFilter<WifiNetwork>,
    private val viewRouter: ViewRouter
) : WifiList.VM() {

    /**
     * switchMap drops the previous scanner subscription whenever a distinct list state arrives, so
     * each emitted list uses the current filter and sort settings.
     */
    private val networks: Flowable<List<WifiNetwork>> = uiStateManager.observePersistentSignalListState()
        .distinctUntilChanged()
        .switchMap { wifiListState ->
            scanner.networks
                .map(NetworkFilterSorter(wifiListState))
        }
        .doOnError(ErrorLogger)
        .replay(1)
        .refCount()

    /**
     * The query value is ignored and only triggers work: each query change re-runs getFilterFunc()
     * over the last network list.
     */
    private val filteredNetworks: Flowable<List<WifiNetwork>> =
        Flowables.combineLatest(networks, searchQueryFilter.observeChanges().toFlowable(BackpressureStrategy.LATEST))
            .map { (results, _) ->
                val filtered: List<WifiNetwork> = results.filter(searchQueryFilter.getFilterFunc())
                return@map filtered
            }
            .replay(1)
            .refCount()

    /**
     * Each distinct pair of permissions and settings restarts the timer, so the flag is false
     * again right after any change.
     */
    private val permissionsState: Flowable<Boolean> = Observables
        .combineLatest(permissionsManager.grantedPermissions(), systemSettingsManager.observeLocationServicesEnabledState())
        .observeOn(scheduler)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap(ScanTimerTrigger)
        .replay(1)
        .refCount()

    private val items: Flowable<List<Item>> = filteredNetworks.map(NetworkItemsMapper)
        .replay(1)
        .refCount()


    private val permissionIcon: Image = Image.Res(R.drawable.img_location_permission)

    /**
     * Branch order matters. While nothing matches and the flag is false, loading is shown even if
     * Wi-Fi is off. Once the flag is true, an empty filtered list with networks present means the
     * search hid them all. Only when there are no networks at all does the Wi-Fi state pick the
     * message.
     */
    private val screenState: Flowable<ScreenContent.State> = Flowable.combineLatest(
        networks,
        filteredNetworks,
        permissionsState,
        systemSettingsManager.observeWifiEnabledState().toFlowable(BackpressureStrategy.LATEST),
        Function4<List<WifiNetwork>, List<WifiNetwork>, Boolean, Boolean, ScreenContent.State> { allNetworks, fn, hasPermissions, isWifiEnabled ->
            when {
                fn.isEmpty() && !hasPermissions -> ScreenContent.State.Loading(Resource(R.string.fragment_wifi_searching))
                fn.isEmpty() && allNetworks.isNotEmpty() -> ScreenContent.State.Empty(
                    permissionIcon,
                    Resource(R.string.fragment_wifi_list_empty_filter_on_message),
                    Hidden
                )
                fn.isEmpty() -> {
                    when {
                        isWifiEnabled -> {
                            ScreenContent.State.Empty(
                                permissionIcon,
                                Resource(R.string.fragment_wifi_list_empty_message),
                                Hidden
                            )
                        }
                        else -> {
                            ScreenContent.State.Empty(
                                permissionIcon,
                                Resource(R.string.fragment_wifi_wifi_enabled_necessary_title),
                                Resource(R.string.fragment_wifi_wifi_enabled_necessary_message)
                            )
                        }
                    }
                }
                else -> ScreenContent.State.Loaded
            }
        })
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * toLiveData subscribes to the Flowable only while the LiveData has active observers.
     */
    override val contentState: LiveData<ScreenContent.State> = screenState.toLiveData()
    override val results: LiveData<List<Item>> = items.toLiveData()

    override fun onViewModelCreated() {
        // Each click reads the current network list once through firstOrError, so routing uses the
        // list as it is at click time.
        val completable = viewRequests(scheduler).ofType(WifiList.Request.ResultClicked::class.java)
            .flatMapCompletable { event: WifiList.Request.ResultClicked ->
                networks.firstOrError().flatMapCompletable {
                    // The lookup uses the unfiltered networks stream, not the search-filtered
                    // list. An id that is no longer present completes without routing.
                    val network = it.firstOrNull { it.id == event.id }
                    if (network != null) {
                        viewRouter.postRouterEvent(
                            when {
                                // A network with several signals opens the network detail. With a
                                // single signal, that signal's detail opens instead.
                                network.allSignals.size > 1 -> ViewRouting.Event.WifiNetworkDetail(network.id)
                                else -> ViewRouting.Event.WifiSignalDetail(network.mainSignal.id)
                            }
                        )
                    } else {
                        Completable.complete()
                    }
                }
            }
        subscribeCompletableUntilCleared(completable)
    }

}
