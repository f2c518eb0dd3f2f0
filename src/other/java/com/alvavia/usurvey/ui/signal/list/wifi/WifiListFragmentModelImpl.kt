/*
 * Builds the Wi-Fi network list screen state by combining scan results, the persisted signal-list
 * settings, the search filter and the scan prerequisites (location permission, Wi-Fi on, location
 * services on). Scan results are re-requested with new options whenever the persisted state
 * changes, and are re-filtered whenever the filter changes. listModel picks one of three outcomes:
 * a permission prompt, a progress or empty screen, or the result list. A per-prerequisite timer
 * decides when an empty list stops showing progress. View events are handled by separate
 * subscriptions that either update the persisted state or filter, or post router and
 * system-settings actions.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.OpenLocationRequirementDescription
import com.alvavia.usurvey.ui.arch.routing.RequestLocationEnabled
import com.alvavia.usurvey.ui.arch.routing.StartWifiNetworkDetailActivityEvent
import com.alvavia.usurvey.utility.ignoreErrors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The three manager fields are public vals, while filter and activityRouter are private. The same
 * SearchFilter instance is both written by the search handler and read by the scan and list
 * streams.
 */
class WifiListFragmentModelImpl(
    val scanner: WifiSurveyManager,
    val uiStateManager: AppUIStateManager,
    val systemSettingsManager: SystemSettingsManager,
    val permissionsManager: PermissionsManager,
    private val filter: SearchFilter<WifiNetwork>,
    private val activityRouter: ActivityRouter
) : WifiListFragmentModel() {

    /**
     * Data class, so its equality is structural; the timeout stream's distinctUntilChanged relies
     * on this to restart the timer only when one of the three flags really changes.
     */
    private data class WifiScanPrerequisities(
        val locationPermission: Boolean,
        val wifiEnabled: Boolean,
        val locationProviderEnabled: Boolean
    )

    companion object {
        /**
         * A plain val, not const, read in seconds by Observable.timer in
         * emptyResultsErrorTimeoutStream.
         */
        val SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS = 6L
    }

    /**
     * Produces the filtered network list; any upstream error is logged with Timber and then handed
     * to ignoreErrors with an empty list.
     */
    private val wifiNetworksScanStream by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED) {
        // distinctUntilChanged plus switchMap means a new scan subscription with new options is
        // made only when the persisted state differs, and the previous scan subscription is
        // disposed at that point.
        uiStateManager.observePersistentSignalListState()
            .toObservable()
            .distinctUntilChanged()
            .switchMap { wifiListState ->
                Observables.combineLatest(
                    scanner.observeWirelessNetworks(
                        alwaysVisibleItem = wifiListState.wifiShowLinkedOnTop,
                        extraFilterItems = mutableListOf(WifiSurveyManager.seenInFilter).apply {
                            // seenInFilter is always applied; hiddenNetworksFilter is added only
                            // when hidden networks are switched off, so turning the setting on
                            // removes that filter.
                            if (!wifiListState.showHiddenNetworks)
                                add(WifiSurveyManager.hiddenNetworksFilter)
                        },
                        comparatorType = when (wifiListState.wifiSortType) {
                            SignalListState.WifiSignalsSortType.SSID -> WifiNetwork.COMPARATOR_SSID
                            SignalListState.WifiSignalsSortType.SignalLevel -> WifiNetwork.COMPARATOR_SIGNAL
                            SignalListState.WifiSignalsSortType.Security -> WifiNetwork.COMPARATOR_SECURITY
                        },
                        resultComparator = WifiSurveyResult.COMPARATOR
                    ).subscribeOn(Schedulers.io()),
                    filter.observeChanges()
                ).flatMap { (scanResult, _) ->
                    when {
                        (scanResult.error != null) -> Observable.error(scanResult.error)
                        else -> Observable.just(scanResult.data?.filter(filter.filterFunc).orEmpty())
                    }
                }
            }
            .doOnError { Timber.e(it) }
            .ignoreErrors(emptyList())
    }

    /**
     * Emits a new prerequisites snapshot whenever permissions, Wi-Fi state or location-services
     * state changes, but only once all three sources have emitted at least once.
     */
    private val scanPrerequisitiesStream by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED) {
        Observables.combineLatest(
            permissionsManager.grantedPermissions(),
            systemSettingsManager.observeWifiEnabledState(),
            systemSettingsManager.observeLocationServicesEnabledState()
        ).map { (permissions, wifiEnabled, locationProviderEnabled) ->
            WifiScanPrerequisities(
                locationPermission = permissions.contains(PermissionsManager.Permission.LOCATION),
                wifiEnabled = wifiEnabled,
                locationProviderEnabled = locationProviderEnabled
            )
        }
    }

    /**
     * For each distinct prerequisites snapshot it emits false at once, then true after the
     * timeout. For example, a snapshot at t=0 gives false, then true at t=6 s; if Wi-Fi is toggled
     * at t=3 s, switchMap drops the old timer, emits false again and emits true at t=9 s.
     */
    private val emptyResultsErrorTimeoutStream by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED) {
        scanPrerequisitiesStream
            .observeOn(scheduler)
            .distinctUntilChanged()
            .switchMap {
                Observable.timer(SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS)
                    .map { true }
                    .startWith(false)
            }
    }


    /**
     * Unlike the other streams, this one uses CACHE_PERMANENT and is read only by toolbarModel.
     */
    private val uiStateStream by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        uiStateManager.observePersistentSignalListState().toObservable()
    }

    /**
     * Each handler listens for a different Event subtype, so their registration order does not
     * affect which handler receives an event.
     */
    override fun onViewModelCreated() {
        handleSearchQueryChanges()
        handleSortTypeChanges()
        handleShowLinkedOnTopClicks()
        handleShowHiddenNetworksClicks()
        handleWifiNetworkClicks()
        handleWifiEnableClicks()
        handleLocationProviderEnableClicks()
        handleLocationPermissionClicks()
        handleLocationDescriptionClicks()
    }

    /**
     * combineLatest emits nothing until all five sources have emitted. The last lambda parameter,
     * filter, is the value from filter.observeChanges() and shadows the field.
     */
    override fun listModel(context: Context): Observable<ListModel> = Observables.combineLatest(
        wifiNetworksScanStream,
        uiStateManager.observePersistentSignalListState()
            .map { uiState -> uiState.wifiShowLinkedOnTop }
            .toObservable(),
        scanPrerequisitiesStream,
        emptyResultsErrorTimeoutStream,
        filter.observeChanges(),
        { networks, showLinkedOnTop, prerequisities, emptyResultsErrorTimeout, filter ->
            when {
                // The permission check comes before the network check, so a missing location
                // permission shows this screen even when networks are present.
                !prerequisities.locationPermission ->
                    ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= 21) {
                            context.resources.getDrawable(
                                R.drawable.img_location,
                                context.theme
                            )
                        } else {
                            context.resources.getDrawable(R.drawable.img_location)
                        })!!,
                        title = context.getString(R.string.fragment_wifi_permission_necessary_title),
                        message = context.getString(R.string.fragment_wifi_permission_necessary_message),
                        wifiRequirement = false,
                        locationProviderRequirement = false,
                        requirementDescription = true,
                        actionButton = context.getString(R.string.fragment_wifi_location_necessary_description_text)
                    )

                // With no networks, the screen shows progress until the timer fires, then checks
                // location services before Wi-Fi. For example, with permission granted, Wi-Fi off
                // and no results, the first 6 s show Progress, followed by the Wi-Fi-required
                // screen.
                networks.isEmpty() -> when {
                    // network is empty and timeout not exceeded yet, so we show progress instead
                    !emptyResultsErrorTimeout -> ListModel.Progress()

                    // location provider is necessary, so display this info to user
                    !prerequisities.locationProviderEnabled -> ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= 21) {
                            context.resources.getDrawable(
                                R.drawable.img_location,
                                context.theme
                            )
                        } else {
                            context.resources.getDrawable(R.drawable.img_location)
                        })!!,
                        title = context.getString(R.string.fragment_wifi_location_enabled_necessary_title),
                        message = context.getString(R.string.fragment_wifi_location_enabled_necessary_message),
                        wifiRequirement = false,
                        locationProviderRequirement = true,
                        requirementDescription = false,
                        actionButton = context.getString(R.string.fragment_wifi_location_necessary_description_text)
                    )

                    // wifi is necessary, so display this info to user
                    !prerequisities.wifiEnabled -> ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= 21) {
                            context.resources.getDrawable(
                                R.drawable.img_location,
                                context.theme
                            )
                        } else {
                            context.resources.getDrawable(R.drawable.img_location)
                        })!!,
                        title = context.getString(R.string.fragment_wifi_wifi_enabled_necessary_title),
                        message = context.getString(R.string.fragment_wifi_wifi_enabled_necessary_message),
                        wifiRequirement = true,
                        locationProviderRequirement = false,
                        requirementDescription = false,
                        actionButton = null
                    )

                    // Reached only when all prerequisites hold and the list is still empty, so an
                    // active query gets its own "no matches" message instead of the generic empty
                    // one.
                    filter.isNotEmpty() -> ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= 21) {
                            context.resources.getDrawable(
                                R.drawable.img_location,
                                context.theme
                            )
                        } else {
                            context.resources.getDrawable(R.drawable.img_location)
                        })!!,
                        title = context.getString(R.string.fragment_wifi_list_empty_filter_on_message),
                        message = "",
                        wifiRequirement = false,
                        locationProviderRequirement = false,
                        requirementDescription = false,
                        actionButton = null
                    )

                    else -> ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= 21) {
                            context.resources.getDrawable(
                                R.drawable.img_location,
                                context.theme
                            )
                        } else {
                            context.resources.getDrawable(R.drawable.img_location)
                        })!!,
                        title = context.getString(R.string.fragment_wifi_list_empty_message),
                        message = "",
                        wifiRequirement = false,
                        locationProviderRequirement = false,
                        requirementDescription = false,
                        actionButton = null
                    )
                }

                else ->
                    ListModel.Results(
                        networks = networks,
                        linkedOnTop = showLinkedOnTop
                    )
            }
        }
    )

    /**
     * startWith gives the view a default toolbar before the persisted state arrives;
     * distinctUntilChanged drops repeated identical models.
     */
    override fun toolbarModel(context: Context): Observable<ToolbarModel> =
        uiStateStream
            .map { uiState ->
                ToolbarModel(
                    sortType = uiState.wifiSortType,
                    showLinkedOnTop = uiState.wifiShowLinkedOnTop,
                    showHiddenNetworks = uiState.showHiddenNetworks
                )
            }
            .startWith(ToolbarModel())
            .distinctUntilChanged()


    /**
     * The Completable updates the filter synchronously. The change reaches the scan stream and
     * listModel through filter.observeChanges(), not through this chain.
     */
    private fun handleSearchQueryChanges() {
        observeViewRequests(scheduler)
            .ofType<Event.FilterQueryChanged>()
            .switchMapCompletable { event ->
                Completable.create { emitter ->
                    filter.updateFilter(event.query)
                    emitter.onComplete()
                }
            }
            .observe()
    }

    /**
     * Writing wifiSortType restarts the scan subscription in wifiNetworksScanStream with the
     * matching comparator, and also refreshes the toolbar.
     */
    private fun handleSortTypeChanges() {
        observeViewRequests(scheduler)
            .ofType<Event.SortTypeChanged>()
            .switchMapCompletable { event ->
                uiStateManager.updatePersistentSignalListState { stateValue ->
                    stateValue.copy(wifiSortType = event.sortyType)
                }
            }
            .observe()
    }

    /**
     * The new flag is passed to the scanner as alwaysVisibleItem and also feeds linkedOnTop in
     * ListModel.Results.
     */
    private fun handleShowLinkedOnTopClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.LinkedOnTopChanged>()
            .switchMapCompletable { event ->
                uiStateManager.updatePersistentSignalListState { stateValue ->
                    stateValue.copy(wifiShowLinkedOnTop = event.enabled)
                }
            }
            .observe()
    }

    /**
     * Changing this flag decides whether hiddenNetworksFilter is added when the scan stream is
     * rebuilt.
     */
    private fun handleShowHiddenNetworksClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.ShowHiddenNetworksChanged>()
            .switchMapCompletable { event ->
                uiStateManager.updatePersistentSignalListState { stateValue ->
                    stateValue.copy(showHiddenNetworks = event.enabled)
                }
            }
            .observe()
    }

    /**
     * switchMapCompletable disposes the pending router post if another network click arrives
     * before it completes.
     */
    private fun handleWifiNetworkClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.NetworkClicked>()
            .switchMapCompletable { event ->
                activityRouter.postRouterEvent(
                    StartWifiNetworkDetailActivityEvent(
                        event.network
                    )
                )
            }
            .observe()
    }

    /**
     * Always requests true; the resulting state change comes back through observeWifiEnabledState
     * and restarts the empty-results timer.
     */
    private fun handleWifiEnableClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.WifiEnableClicked>()
            .switchMapCompletable {
                systemSettingsManager.setWifiEnabledState(true)
            }
            .observe()
    }

    /**
     * Only posts a router event; it does not change the location setting from here.
     */
    private fun handleLocationProviderEnableClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.LocationProviderEnableClicked>()
            .switchMapCompletable {
                activityRouter.postRouterEvent(RequestLocationEnabled())
            }
            .observe()
    }

    /**
     * A grant shows up in grantedPermissions, which updates the prerequisites and moves listModel
     * past the permission screen.
     */
    private fun handleLocationPermissionClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.LocationPermissionClicked>()
            .switchMapCompletable {
                permissionsManager.requestPermission(
                    PermissionsManager.Permission.LOCATION
                )
            }
            .observe()
    }

    /**
     * Posts the router event for the location requirement description, which is the action button
     * on the permission and location-services empty screens.
     */
    private fun handleLocationDescriptionClicks() {
        observeViewRequests(scheduler)
            .ofType<Event.LocationDescriptionClicked>()
            .switchMapCompletable {
                activityRouter.postRouterEvent(OpenLocationRequirementDescription())
            }
            .observe()
    }

}
