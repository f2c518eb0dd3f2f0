package com.alvavia.usurvey.ui.wireless

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.resources.ConnectionIcon
import com.alvavia.usurvey.common.resources.Text
import com.alvavia.usurvey.common.search.DeviceFilter
import com.alvavia.usurvey.common.theme.ThemeColors
import com.alvavia.usurvey.common.widget.button.action.ActionButton
import com.alvavia.usurvey.common.widget.menu.ActionItem
import com.alvavia.usurvey.common.widget.menu.ContentState
import com.alvavia.usurvey.common.widget.menu.DisplayPolicy
import com.alvavia.usurvey.common.widget.requirements.empty.state.RequirementsState
import com.alvavia.usurvey.model.bluetooth.BleDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.system.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.BluetoothListState
import com.alvavia.usurvey.model.ui.state.UiStateManager
import com.alvavia.usurvey.model.ui.state.WifiListState
import com.alvavia.usurvey.model.ui.state.WirelessHomeState
import com.alvavia.usurvey.model.wifi.scan.ScanNetwork
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import kotlinx.android.parcel.Parcelize

class WirelessHomeVM(
    private val uiState: UiStateManager,
    systemSettings: SystemSettingsManager,
    private val permissions: PermissionsManager,
    private val viewRouter: ViewRouter,
    private val bluetoothReceiver: BluetoothReceiver,
    private val searchQueryWifiList: DeviceFilter<ScanNetwork>,
    private val searchQueryBle: DeviceFilter<BleDevice>
) : WirelessHome.VM() {

    /**
     * The search bar starts hidden, and the default means reads of value are never null.
     */
    private val searchBarVisible = BehaviorProcessor.createDefault(false)
    private val searchQuery = BehaviorProcessor.createDefault("")

    /**
     * Shared with replay(1) so the empty-state and menu streams see the same latest tab.
     * distinctUntilChanged drops state updates that leave the screen unchanged.
     */
    private val selectedTabStream: Flowable<WirelessHome.Screen> = uiState.observeWirelessHome()
        .map(InitialTabMapper)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Delivers search bar toggles on the VM scheduler before they reach LiveData and
     * listVisibleLive.
     */
    private val searchBarVisibleStream: Flowable<Boolean> = searchBarVisible.hide()
        .observeOn(scheduler)

    /**
     * combineLatest emits nothing until all four sources have emitted once, so the empty view,
     * menu and list visibility stay unset until then. replay(1) with refCount shares one upstream
     * among the LiveData consumers and the Up handler. The upstream is dropped when none remain.
     */
    private val emptyStateStream: Flowable<EmptyState> = Flowable.combineLatest(
        selectedTabStream,
        permissions.grantedPermissions()
            .map(LocationGrantedFilter)
            .toFlowable(BackpressureStrategy.LATEST),
        systemSettings.observeLocationEnabled().toFlowable(BackpressureStrategy.LATEST),
        bluetoothReceiver.status.map(BluetoothOnFilter),
        EmptyStateCombiner
    ).distinctUntilChanged()
        .replay(1)
        .refCount()

    private val wifiMenuStream: Flowable<ContentState.ActionResult<WirelessHome.Event>> = uiState.observePersistentState()
        .map(WifiMenuMapper)
        .distinctUntilChanged()

    private val bluetoothMenuStream: Flowable<ContentState.ActionResult<WirelessHome.Event>> = uiState.observeBluetoothState()
        .map(BluetoothMenuMapper)
        .distinctUntilChanged()

    private val emptyViewStateStream: Flowable<RequirementsState> = emptyStateStream
        .map(EmptyStateMapper)

    private val emptyViewStateLive: LiveData<RequirementsState> = LiveDataReactiveStreams.fromPublisher(emptyViewStateStream)

    /**
     * While any requirement is unmet, the menu is a title-only result with no actions, so search
     * and sort are not offered. WIFI_CHANNELS gets the same actionless result.
     */
    private val menuLive: LiveData<ContentState.ActionResult<WirelessHome.Event>> =
        Flowables.combineLatest(selectedTabStream, emptyStateStream)
            .flatMap { (tab, emptyState) ->
                when {
                    emptyState != EmptyState.GONE -> Flowable.just(
                        ContentState.ActionResult<WirelessHome.Event>(
                            title = Text.ResourceText(R.string.home_bottom_menu_wifi),
                            actionItems = emptyList()
                        )
                    )
                    else -> when (tab) {
                        // Tab-specific menus are rebuilt from stored list state, so check marks
                        // follow the persisted sort and filter values.
                        WirelessHome.Screen.WIFI_LIST -> wifiMenuStream
                        WirelessHome.Screen.BLE -> bluetoothMenuStream
                        else -> Flowable.just(
                            ContentState.ActionResult<WirelessHome.Event>(
                                title = Text.ResourceText(R.string.home_bottom_menu_wifi),
                                actionItems = emptyList()
                            )
                        )
                    }
                }
            }
            .let(LiveDataReactiveStreams::fromPublisher)

    /**
     * This fixed menu holds one Cancel item. It emits Search.Clear, which empties the query and
     * hides the search bar.
     */
    private val defaultMenuLive: LiveData<ContentState.ActionResult<WirelessHome.Event>> =
        Flowable.just(
            ContentState.ActionResult<WirelessHome.Event>(
                title = Text.Hidden,
                actionItems = listOf(
                    ActionItem.ActionItemBuilder(
                        title = Text.ResourceText(R.string.cancel),
                        icon = ThemeColors.cancelIcon(),
                        clickEvent = WirelessHome.Event.Search.Clear
                    )
                )
            )
        ).let(LiveDataReactiveStreams::fromPublisher)

    private val searchBarVisibleLive: LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(searchBarVisibleStream)

    /**
     * The list is shown only when the search bar is hidden and location requirements are met.
     */
    private val listVisibleLive: LiveData<Boolean> =
        Flowable.combineLatest(searchBarVisibleStream, emptyStateStream, SearchBarVisibilityCombiner)
            .let(LiveDataReactiveStreams::fromPublisher)

    override fun getSearchBarVisible(): LiveData<Boolean> =
        searchBarVisibleLive

    override fun getEmptyViewState(): LiveData<RequirementsState> =
        emptyViewStateLive

    override fun getBottomMenu(): LiveData<ContentState.ActionResult<WirelessHome.Event>> =
        defaultMenuLive

    override fun getMenu(): LiveData<ContentState.ActionResult<WirelessHome.Event>> =
        menuLive

    override fun getListVisible(): LiveData<Boolean> =
        listVisibleLive

    /**
     * Blocks the calling thread until the UI state emits. Throws if the stream completes without
     * emitting.
     */
    override fun getSelectedTab(): WirelessHome.Screen =
        uiState.observeWirelessHome()
            .map(SelectedTabMapper)
            .blockingFirst()

    /**
     * The BLE tab is offered only if the receiver reports enabled at call time. The list is not
     * recomputed when that changes later.
     */
    override fun getTabs(): List<WirelessHome.Screen> =
        when {
            bluetoothReceiver.isEnabled -> listOf(
                WirelessHome.Screen.WIFI_LIST,
                WirelessHome.Screen.WIFI_CHANNELS,
                WirelessHome.Screen.BLE
            )

            else -> listOf(
                WirelessHome.Screen.WIFI_LIST,
                WirelessHome.Screen.WIFI_CHANNELS
            )
        }

    /**
     * Back closes an open search first: it hides the bar, clears the query from both filters and
     * consumes the event. False leaves the back press to the caller.
     */
    override fun handleBack(): Boolean =
        when {
            // The processor was created with a default, so it always holds a value here.
            searchBarVisible.value!! -> {
                searchBarVisible.onNext(false)
                updateSearchQuery("")
                true
            }

            else -> {
                false
            }
        }

    /**
     * Only search mode is saved; the query text is not part of the saved state.
     */
    override fun saveState(): Parcelable =
        PersistentState(searchModeEnabled = searchBarVisible.value!!)

    override fun restoreState(state: Parcelable) {
        super.restoreState(state)
        // Throws ClassCastException if the state did not come from saveState.
        val persistentState = state as PersistentState
        searchBarVisible.onNext(persistentState.searchModeEnabled)
    }

    override fun releaseResources() {
        bindEmptyStateRequests()
        bindWifiInfoRequests()
        bindSortRequests()
        bindListRequests()
        bindQueryRequests()
        bindSearchCloseRequests()
    }

    private fun bindWifiInfoRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.Navigation.Close::class.java)
            .flatMapCompletable { viewRouter.route(Route.WifiInfo) }
            .subscribeCompletableUntilCleared()
    }

    private fun bindEmptyStateRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.Navigation.Up::class.java)
            .flatMapCompletable {
                // firstElement reads the current requirement. With an active observer the replayed
                // value returns at once; otherwise this resubscribes and waits for every source to
                // emit.
                emptyStateStream.firstElement().flatMapCompletable { emptyState ->
                    when (emptyState) {
                        // Each unmet requirement maps to the action that resolves it. GONE
                        // completes without doing anything.
                        EmptyState.LOCATION_PERMISSION -> permissions.request(PermissionsManager.PermissionType.LOCATION)
                        EmptyState.LOCATION_PROVIDER -> viewRouter.route(Route.SystemSettings.Location)
                        EmptyState.BLE_OFF -> viewRouter.route(Route.SystemSettings.Bluetooth)
                        EmptyState.GONE -> Completable.complete()
                    }
                }
            }
            .subscribeCompletableUntilCleared()
    }

    private fun bindQueryRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.Search.SearchQueryChanged::class.java)
            .doOnNext { updateSearchQuery(it.query) }
            .subscribeStreamUntilCleared()
    }

    /**
     * The query is cleared before the bar is hidden, matching the order used in handleBack.
     */
    private fun bindSearchCloseRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.Search.Clear::class.java)
            .doOnNext {
                updateSearchQuery("")
                searchBarVisible.onNext(false)
            }
            .subscribeStreamUntilCleared()
    }

    /**
     * Persisting the screen feeds selectedTabStream back, which recomputes the empty state and
     * menu.
     */
    private fun bindSortRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.TabSelected::class.java)
            .flatMapCompletable { request -> uiState.update { copy(screen = request.screen) } }
            .subscribeCompletableUntilCleared()
    }

    private fun bindListRequests() {
        observeViewRequests(scheduler)
            .ofType(WirelessHome.Event.Settings::class.java)
            .flatMapCompletable { event ->
                when (event) {
                    is WirelessHome.Event.Settings.Filter.ShowHiddenNetworks -> {
                        uiState.updateWifiList {
                            copy(showHidden = event.enabled)
                        }
                    }

                    is WirelessHome.Event.Settings.Filter.LinkedOnTop -> {
                        uiState.updateWifiList {
                            copy(linkedOnTop = event.enabled)
                        }
                    }

                    is WirelessHome.Event.Settings.Filter.FilterSort -> {
                        uiState.updateWifiList {
                            // The cast throws ClassCastException if the event carries a sort type
                            // that is not WifiListState.SortType.
                            copy(sortType = event.sortType as WifiListState.SortType)
                        }
                    }

                    is WirelessHome.Event.Settings.Sort.ConnectedOnTop -> {
                        uiState.updateBluetoothList {
                            copy(connectedOnTop = event.enabled)
                        }
                    }

                    is WirelessHome.Event.Settings.Sort.SortType -> {
                        uiState.updateBluetoothList {
                            // The cast throws ClassCastException if the sort type is not
                            // BluetoothListState.SortType.
                            copy(sortType = event.sortType as BluetoothListState.SortType)
                        }
                    }

                    is WirelessHome.Event.Settings.Refresh -> {
                        // Refresh is the event sent by the Search action item. It clears any
                        // previous query before the bar is shown. The body runs when
                        // flatMapCompletable subscribes.
                        Completable.create {
                            updateSearchQuery("")
                            searchBarVisible.onNext(true)
                            it.onComplete()
                        }
                    }
                }
            }
            .subscribeCompletableUntilCleared()
    }

    /**
     * Every query change shown goes through here, so the processor and the Wi-Fi and BLE filters
     * receive the same text.
     */
    private fun updateSearchQuery(query: String) {
        searchQuery.onNext(query)
        searchQueryWifiList.filter(query)
        searchQueryBle.filter(query)
    }

    private object InitialTabMapper : Function<WirelessHomeState, WirelessHome.Screen> {
        override fun apply(it: WirelessHomeState) = it.screen
    }

    /**
     * Builds a Search action and an always-shown Sort submenu whose entries use
     * DisplayPolicy.NEVER. Each toggle event carries the negated current value, e.g.
     * linkedOnTop=true emits LinkedOnTop(false). The sort-by submenu is EXCLUSIVE, and only the
     * entry equal to state.sortType is checked.
     */
    private object WifiMenuMapper : Function<WifiListState, ContentState.ActionResult<WirelessHome.Event>> {
        override fun apply(it: WifiListState) = ContentState.ActionResult<WirelessHome.Event>(
            title = Text.ResourceText(R.string.home_bottom_menu_wifi),
            actionItems = listOf(
                ActionItem.ActionItemBuilder(
                    title = Text.ResourceText(R.string.search),
                    icon = ThemeColors.searchIcon(),
                    clickEvent = WirelessHome.Event.Settings.Refresh
                ),
                ActionItem.Submenu(
                    title = Text.ResourceText(R.string.sort),
                    icon = ConnectionIcon.DrawableImage(R.drawable.ic_round_sort_24),
                    displayPolicy = DisplayPolicy.ALWAYS,
                    subItems = listOf(
                        ActionItem.Checkable(
                            title = Text.ResourceText(R.string.fragment_wifi_list_sort_linked_on_top),
                            displayPolicy = DisplayPolicy.NEVER,
                            isChecked = it.linkedOnTop,
                            clickEvent = WirelessHome.Event.Settings.Filter.LinkedOnTop(!it.linkedOnTop)
                        ),
                        ActionItem.Submenu(
                            title = Text.ResourceText(R.string.sort_by),
                            displayPolicy = DisplayPolicy.NEVER,
                            selectionMode = ActionItem.SelectionMode.EXCLUSIVE,
                            subItems = listOf(
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_ssid),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == WifiListState.SortType.SSID,
                                    clickEvent = WirelessHome.Event.Settings.Filter.FilterSort(
                                        WifiListState.SortType.SSID
                                    )
                                ),
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_signal),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == WifiListState.SortType.SignalLevel,
                                    clickEvent = WirelessHome.Event.Settings.Filter.FilterSort(
                                        WifiListState.SortType.SignalLevel
                                    )
                                ),
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_security),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == WifiListState.SortType.Security,
                                    clickEvent = WirelessHome.Event.Settings.Filter.FilterSort(
                                        WifiListState.SortType.Security
                                    )
                                )
                            )
                        ),
                        ActionItem.Checkable(
                            title = Text.ResourceText(R.string.fragment_wifi_list_show_hidden_networks),
                            displayPolicy = DisplayPolicy.NEVER,
                            isChecked = it.showHidden,
                            clickEvent = WirelessHome.Event.Settings.Filter.ShowHiddenNetworks(!it.showHidden)
                        )
                    )
                )
            )
        )
    }

    /**
     * Same layout as WifiMenuMapper for the BLE list. Here ConnectedOnTop carries the negated
     * current value, and one of NAME, SIGNAL or MAC is checked.
     */
    private object BluetoothMenuMapper : Function<BluetoothListState, ContentState.ActionResult<WirelessHome.Event>> {
        override fun apply(it: BluetoothListState) = ContentState.ActionResult<WirelessHome.Event>(
            title = Text.ResourceText(R.string.home_bottom_menu_wifi),
            actionItems = listOf(
                ActionItem.ActionItemBuilder(
                    title = Text.ResourceText(R.string.search),
                    icon = ThemeColors.searchIcon(),
                    clickEvent = WirelessHome.Event.Settings.Refresh
                ),
                ActionItem.Submenu(
                    title = Text.ResourceText(R.string.sort),
                    icon = ConnectionIcon.DrawableImage(R.drawable.ic_round_sort_24),
                    displayPolicy = DisplayPolicy.ALWAYS,
                    subItems = listOf(
                        ActionItem.Checkable(
                            title = Text.ResourceText(R.string.bluetooth_list_sort_connected_on_top),
                            displayPolicy = DisplayPolicy.NEVER,
                            isChecked = it.connectedOnTop,
                            clickEvent = WirelessHome.Event.Settings.Sort.ConnectedOnTop(!it.connectedOnTop)
                        ),
                        ActionItem.Submenu(
                            title = Text.ResourceText(R.string.sort_by),
                            displayPolicy = DisplayPolicy.NEVER,
                            selectionMode = ActionItem.SelectionMode.EXCLUSIVE,
                            subItems = listOf(
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_name),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == BluetoothListState.SortType.NAME,
                                    clickEvent = WirelessHome.Event.Settings.Sort.SortType(
                                        BluetoothListState.SortType.NAME
                                    )
                                ),
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_signal),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == BluetoothListState.SortType.SIGNAL,
                                    clickEvent = WirelessHome.Event.Settings.Sort.SortType(
                                        BluetoothListState.SortType.SIGNAL
                                    )
                                ),
                                ActionItem.Checkable(
                                    title = Text.ResourceText(R.string.sort_type_mac),
                                    displayPolicy = DisplayPolicy.NEVER,
                                    isChecked = it.sortType == BluetoothListState.SortType.MAC,
                                    clickEvent = WirelessHome.Event.Settings.Sort.SortType(
                                        BluetoothListState.SortType.MAC
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * The order of these constants does not decide priority; EmptyStateCombiner does.
     */
    private enum class EmptyState {
        LOCATION_PERMISSION,
        LOCATION_PROVIDER,
        BLE_OFF,
        GONE
    }

    @Parcelize
    private data class PersistentState(val searchModeEnabled: Boolean) : Parcelable

    /**
     * Requirements are checked in priority order: with permission=false and location=false the
     * result is LOCATION_PERMISSION, never LOCATION_PROVIDER. BLE_OFF applies only on the BLE tab,
     * so Bluetooth being off on a Wi-Fi tab still gives GONE.
     */
    private object EmptyStateCombiner : Function4<WirelessHome.Screen, Boolean, Boolean, Boolean, EmptyState> {
        override fun apply(tab: WirelessHome.Screen, permission: Boolean, location: Boolean, ble: Boolean): EmptyState =
            when {
                permission.not() -> EmptyState.LOCATION_PERMISSION
                location.not() -> EmptyState.LOCATION_PROVIDER
                tab == WirelessHome.Screen.BLE && ble.not() -> EmptyState.BLE_OFF

                else -> EmptyState.GONE
            }
    }

    /**
     * A visible search bar always hides the list, e.g. (true, GONE) gives false. With the bar
     * hidden, only the two location states hide it.
     */
    private object SearchBarVisibilityCombiner : BiFunction<Boolean, EmptyState, Boolean> {
        override fun apply(searchBarVisible: Boolean, emptyState: EmptyState): Boolean =
            when (searchBarVisible) {
                true -> false
                else -> when (emptyState) {
                    EmptyState.LOCATION_PERMISSION -> false
                    EmptyState.LOCATION_PROVIDER -> false
                    // The list stays visible when Bluetooth is off.
                    EmptyState.BLE_OFF -> true
                    EmptyState.GONE -> true
                }
            }
    }

    /**
     * GONE maps to RequirementsState.None, so no empty view is drawn. The BLE state hides its
     * description.
     */
    private object EmptyStateMapper : Function<EmptyState, RequirementsState> {
        override fun apply(v: EmptyState) = when (v) {
            EmptyState.LOCATION_PERMISSION -> RequirementsState.Content(
                icon = ConnectionIcon.DrawableImage(R.drawable.img_location_permission),
                title = Text.ResourceText(R.string.fragment_wifi_permission_necessary_title),
                message = Text.ResourceText(R.string.fragment_wifi_permission_necessary_message),
                action = ActionButton(
                    title = Text.ResourceText(R.string.fragment_wifi_permission_necessary_message_button),
                    enabled = true
                ),
                description = Text.ResourceText(R.string.fragment_wifi_location_necessary_description_text)
            )
            EmptyState.LOCATION_PROVIDER -> RequirementsState.Content(
                icon = ConnectionIcon.DrawableImage(R.drawable.img_location_permission),
                title = Text.ResourceText(R.string.fragment_wifi_location_enabled_necessary_title),
                message = Text.ResourceText(R.string.fragment_wifi_location_enabled_necessary_message),
                action = ActionButton(
                    title = Text.ResourceText(R.string.fragment_wifi_location_enabled_necessary_button),
                    enabled = true
                ),
                description = Text.ResourceText(R.string.fragment_wifi_location_necessary_description_text)
            )
            EmptyState.BLE_OFF -> RequirementsState.Content(
                icon = ConnectionIcon.DrawableImage(R.drawable.img_devices_ble),
                title = Text.ResourceText(R.string.fragment_ble_list_bluetooth_disabled_title),
                message = Text.ResourceText(R.string.fragment_ble_list_bluetooth_disabled_text),
                action = ActionButton(
                    title = Text.ResourceText(R.string.fragment_ble_list_bluetooth_disabled_enable_button_text),
                    enabled = true
                ),
                description = Text.Hidden
            )
            EmptyState.GONE -> RequirementsState.None
        }
    }

    private object SelectedTabMapper : Function<WirelessHomeState, WirelessHome.Screen> {
        override fun apply(it: WirelessHomeState) = it.screen
    }

    /**
     * Only LOCATION membership matters; an empty set gives false and so the permission
     * requirement.
     */
    private object LocationGrantedFilter : Function<Set<PermissionsManager.PermissionType>, Boolean> {
        override fun apply(it: Set<PermissionsManager.PermissionType>) =
            it.contains(PermissionsManager.PermissionType.LOCATION)
    }

    /**
     * Only a StateChanged status with STATE_ON counts as on. Any other status value maps to false,
     * which shows BLE_OFF on the BLE tab.
     */
    private object BluetoothOnFilter : Function<BluetoothReceiver.Status, Boolean> {
        override fun apply(it: BluetoothReceiver.Status) =
            it is BluetoothReceiver.Status.StateChanged && it.state == BluetoothReceiver.State.STATE_ON
    }
}
