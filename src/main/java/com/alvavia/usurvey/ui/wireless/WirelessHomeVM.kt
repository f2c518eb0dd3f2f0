/*
 * Drives a wireless home screen with Wi-Fi list, Wi-Fi channel and BLE sections. The persisted
 * section, location permission, location-services state and Bluetooth status are combined into one
 * EmptyState, which then sets the empty view, the toolbar menu and whether the section tabs show.
 * View requests bound in onViewModelCreated either write sort, filter and section settings to
 * AppUIStateManager, whose streams feed the changes back into the menus, or change the
 * searchBarVisible and searchQuery processors. Each search text change goes to both list filters
 * through updateSearchQuery, and only search-bar visibility is saved and restored through a
 * Bundle.
 */
package com.alvavia.usurvey.ui.wireless

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.BluetoothListState
import com.alvavia.usurvey.model.ui.state.WifiListState
import com.alvavia.usurvey.model.ui.state.WirelessHomeState
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.content.empty.explained.ExplainedEmptyView
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.ShowAsAction
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

/**
 * systemSettings is read only while the streams are built, so it is not kept as a property. Every
 * query change is pushed to both searchQueryWifiList and searchQueryBle, whichever tab is showing.
 */
class WirelessHomeVM(
    private val uiState: AppUIStateManager,
    systemSettings: SystemSettingsManager,
    private val permissions: PermissionsManager,
    private val viewRouter: ViewRouter,
    private val bluetoothReceiver: BluetoothReceiver,
    private val searchQueryWifiList: UserSearchFilter<WifiNetwork>,
    private val searchQueryBle: UserSearchFilter<BluetoothDevice>
) : WirelessHome.VM() {

    /**
     * createDefault gives the processor a value from the start, and onBackPressed and state rely
     * on that when they read value with !!.
     */
    private val searchBarVisible = BehaviorProcessor.createDefault(false)
    /**
     * Holds the latest search text, starting empty. It is written only by updateSearchQuery,
     * together with the two list filters.
     */
    private val searchQuery = BehaviorProcessor.createDefault("")

    /**
     * distinctUntilChanged stops changes to other WirelessHomeState fields from re-emitting the
     * same section. replay(1).refCount() shares one upstream between emptyStateStream and
     * toolbarModel and hands new subscribers the latest section.
     */
    private val selectedTabStream: Flowable<WirelessHome.Section> = uiState.observeWirelessHomeState()
        .map(InitialTabMapper)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * hide() exposes the processor as a plain Flowable, so consumers cannot push values into it,
     * and observeOn delivers each value on the view model's scheduler.
     */
    private val searchBarVisibleStream: Flowable<Boolean> = searchBarVisible.hide()
        .observeOn(scheduler)

    /**
     * combineLatest emits nothing until all four sources have emitted once, so the empty view,
     * menu and list visibility stay unset until then. replay(1) with refCount shares one upstream
     * among the LiveData consumers and the permission button handler. The upstream is dropped when
     * none remain.
     */
    private val emptyStateStream: Flowable<EmptyState> = Flowable.combineLatest(
        selectedTabStream,
        permissions.grantedPermissions()
            .map(LocationGrantedFilter)
            .toFlowable(BackpressureStrategy.LATEST),
        systemSettings.observeLocationServicesEnabledState().toFlowable(BackpressureStrategy.LATEST),
        bluetoothReceiver.status.map(BluetoothOnFilter),
        EmptyStateCombiner
    ).distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Rebuilds the Wi-Fi menu each time the persisted Wi-Fi list state changes and drops models
     * equal to the previous one. It is not shared, so each switchMap into it subscribes to uiState
     * again.
     */
    private val wifiMenuStream: Flowable<ReactiveToolbar.Model<WirelessHome.Request>> = uiState.observePersistentSignalListState()
        .map(WifiMenuMapper)
        .distinctUntilChanged()

    /**
     * Same as wifiMenuStream, but built from the persisted Bluetooth list state.
     */
    private val bluetoothMenuStream: Flowable<ReactiveToolbar.Model<WirelessHome.Request>> = uiState.observeBluetoothListState()
        .map(BluetoothMenuMapper)
        .distinctUntilChanged()

    /**
     * Turns each distinct EmptyState into the model the empty view draws. GONE becomes Model.Gone.
     */
    private val emptyViewStateStream: Flowable<ExplainedEmptyView.Model> = emptyStateStream
        .map(EmptyStateMapper)

    override val emptyView: LiveData<ExplainedEmptyView.Model> = emptyViewStateStream.toLiveData()

    /**
     * switchMap drops the previous menu subscription whenever the tab or the empty state changes,
     * so only the current section's menu stream can update the toolbar. For example, tab BLE with
     * BLE_OFF gives a title-only toolbar, and tab BLE with GONE follows bluetoothMenuStream.
     */
    override val toolbarModel: LiveData<ReactiveToolbar.Model<WirelessHome.Request>> =
        Flowables.combineLatest(selectedTabStream, emptyStateStream)
            .switchMap { (tab, emptyState) ->
                when {
                    // Any blocking empty state clears the menu, so search and sort cannot be
                    // opened while the empty view replaces the list.
                    emptyState != EmptyState.GONE -> Flowable.just(
                        ReactiveToolbar.Model<WirelessHome.Request>(
                            title = Text.Resource(R.string.home_bottom_menu_wifi),
                            menu = emptyList()
                        )
                    )
                    else -> when (tab) {
                        // Later changes to the Wi-Fi list settings rebuild this menu while the tab
                        // stays selected, and the checked items follow them.
                        WirelessHome.Section.WIFI_LIST -> wifiMenuStream
                        // Bluetooth sort changes re-emit through this stream in the same way.
                        WirelessHome.Section.BLE -> bluetoothMenuStream
                        else -> Flowable.just(
                            ReactiveToolbar.Model<WirelessHome.Request>(
                                title = Text.Resource(R.string.home_bottom_menu_wifi),
                                menu = emptyList()
                            )
                        )
                    }
                }
            }
            .toLiveData()

    /**
     * This fixed menu holds one Cancel item. It sends SearchBar.Close, which empties the query and
     * hides the search bar.
     */
    override val searchToolbarModel: LiveData<ReactiveToolbar.Model<WirelessHome.Request>> =
        Flowable.just(
            ReactiveToolbar.Model<WirelessHome.Request>(
                title = Text.Hidden,
                menu = listOf(
                    MenuItem.Action(
                        title = Text.Resource(R.string.cancel),
                        icon = Icons.NAVIGATION_CLOSE.tinted(AppTheme.Color.ICON_SECONDARY),
                        showAsAction = ShowAsAction.ALWAYS,
                        value = WirelessHome.Request.SearchBar.Close
                    )
                )
            )
        ).toLiveData()

    /**
     * Emits the processor's current value first, so the search toolbar's visibility is set as soon
     * as the view observes it.
     */
    override val searchToolbarVisible: LiveData<Boolean> =
        searchBarVisibleStream.toLiveData()

    /**
     * The tabs are shown only when the search bar is hidden and location requirements are met.
     */
    override val sectionTabsVisible: LiveData<Boolean> =
        Flowable.combineLatest(searchBarVisibleStream, emptyStateStream, SearchBarVisibilityCombiner)
            .toLiveData()

    /**
     * Reads the persisted state directly and blocks the calling thread until uiState emits. It is
     * evaluated again on each access and does not use selectedTabStream.
     */
    override val initialSection: WirelessHome.Section
        get() = uiState.observeWirelessHomeState()
            .map(SelectedTabMapper)
            .blockingFirst()

    /**
     * Recomputed on each access from one blocking read of the Bluetooth status. For example, if
     * Bluetooth is off or unavailable, only the two Wi-Fi sections are returned, and a later
     * change in status does not alter a list already taken.
     */
    override val sections: List<WirelessHome.Section>
        get() = when {
            bluetoothReceiver.status.map(BluetoothOnFilter).blockingFirst() -> listOf(
                WirelessHome.Section.WIFI_LIST,
                WirelessHome.Section.WIFI_CHANNELS,
                WirelessHome.Section.BLE
            )

            else -> listOf(
                WirelessHome.Section.WIFI_LIST,
                WirelessHome.Section.WIFI_CHANNELS
            )
        }

    /**
     * Returning true tells the caller that the back press was handled here.
     */
    override fun onBackPressed(): Boolean =
        when {
            // Here the bar is hidden first and the query is cleared after it, which also resets
            // both list filters.
            searchBarVisible.value!! -> {
                searchBarVisible.onNext(false)
                updateSearchQuery("")
                true
            }

            else -> {
                // With the search bar already hidden, the back press is left to the caller.
                false
            }
        }

    /**
     * Only the search-mode flag is saved. The query is not part of the Bundle.
     */
    override val state: Parcelable
        get() = bundleOf(STATE_SEARCH_MODE_ENABLED to searchBarVisible.value!!)

    override fun restoreState(state: Parcelable) {
        // The base state is restored first, and then the saved flag is pushed so that
        // searchToolbarVisible and sectionTabsVisible re-emit.
        super.restoreState(state)
        // Throws ClassCastException if the state did not come from the state above.
        searchBarVisible.onNext((state as Bundle).getBoolean(STATE_SEARCH_MODE_ENABLED))
    }

    /**
     * Each bind call subscribes a new chain that is held until the view model is cleared. Running
     * this more than once would therefore handle every request more than once.
     */
    override fun onViewModelCreated() {
        bindEmptyStateRequests()
        bindWifiInfoRequests()
        bindSortRequests()
        bindListRequests()
        bindQueryRequests()
        bindSearchCloseRequests()
    }

    /**
     * reified keeps T available at runtime, so ofType can filter the shared request stream on
     * scheduler down to one request class.
     */
    private inline fun <reified T : WirelessHome.Request> observeViewRequests() =
        viewRequests(scheduler).ofType(T::class.java)

    private fun bindWifiInfoRequests() {
        // Each click on the bottom link posts one router event that shows the location-requirement
        // description.
        observeViewRequests<WirelessHome.Request.Permission.BottomLinkClicked>()
            .flatMapCompletable { viewRouter.postRouterEvent(ViewRouting.Event.WifimanLocationRequirementDescription) }
            .let(::subscribeCompletableUntilCleared)
    }

    private fun bindEmptyStateRequests() {
        // The button has no action of its own. Each click reads the current empty state and picks
        // its action from it.
        observeViewRequests<WirelessHome.Request.Permission.ButtonClicked>()
            .flatMapCompletable {
                // firstElement takes a single value. Because emptyStateStream replays, an active
                // subscriber such as the emptyView LiveData supplies the latest state at once, and
                // otherwise the click waits until all four sources have emitted.
                emptyStateStream.firstElement().flatMapCompletable { emptyState ->
                    when (emptyState) {
                        // For example, a missing location permission asks for it here, whatever
                        // the current tab.
                        EmptyState.LOCATION_PERMISSION -> permissions.requestPermission(PermissionsManager.Permission.LOCATION)
                        // With the permission granted but location services off, the system
                        // location dialog is requested instead.
                        EmptyState.LOCATION_PROVIDER -> viewRouter.postRouterEvent(ViewRouting.Event.System.LocationProviderDialog)
                        // This is reached only on the BLE tab, because the combiner returns
                        // BLE_OFF only for that section.
                        EmptyState.BLE_OFF -> viewRouter.postRouterEvent(ViewRouting.Event.System.BluetoothProviderDialog)
                        // No empty view is shown in this state, so a stray click does nothing.
                        EmptyState.GONE -> Completable.complete()
                    }
                }
            }
            .let(::subscribeCompletableUntilCleared)
    }

    private fun bindQueryRequests() {
        // fromAction runs updateSearchQuery when flatMapCompletable subscribes, which happens once
        // per query change.
        observeViewRequests<WirelessHome.Request.SearchBar.SearchQueryChanged>()
            .flatMapCompletable { Completable.fromAction { updateSearchQuery(it.query) } }
            .let(::subscribeCompletableUntilCleared)
    }

    /**
     * The query is cleared before the bar is hidden, matching the order used in onBackPressed.
     */
    private fun bindSearchCloseRequests() {
        observeViewRequests<WirelessHome.Request.SearchBar.Close>()
            .flatMapCompletable {
                // The action runs once for each Close request. Nothing is persisted, because
                // search state lives only in the processors and filters.
                Completable.fromAction {
                    updateSearchQuery("")
                    searchBarVisible.onNext(false)
                }
            }
            .let(::subscribeCompletableUntilCleared)
    }

    /**
     * Persisting the section feeds selectedTabStream back, which recomputes the empty state and
     * menu.
     */
    private fun bindSortRequests() {
        observeViewRequests<WirelessHome.Request.SectionChanged>()
            .flatMapCompletable { request -> uiState.updateWirelessHomeState { it.copy(section = request.section) } }
            .let(::subscribeCompletableUntilCleared)
    }

    /**
     * Filter settings for Wi-Fi go to the persistent signal list state and sort settings for
     * Bluetooth go to the Bluetooth list state. The updated state flows back through
     * wifiMenuStream or bluetoothMenuStream, so the checked items refresh.
     */
    private fun bindListRequests() {
        viewRequests(scheduler)
            .filter { it is WirelessHome.Request.Settings || it is WirelessHome.Request.SearchBar.Open }
            .flatMapCompletable { event ->
                when (event) {
                    is WirelessHome.Request.Settings.Filter.ShowHiddenNetworks -> {
                        // For example, clicking the unchecked Show hidden networks item sends
                        // ShowHiddenNetworks(true). The rebuilt menu then shows it checked, and
                        // its next click carries false.
                        uiState.updatePersistentSignalListState {
                            it.copy(showHiddenNetworks = event.enabled)
                        }
                    }

                    is WirelessHome.Request.Settings.Filter.LinkedOnTop -> {
                        uiState.updatePersistentSignalListState {
                            it.copy(wifiShowLinkedOnTop = event.enabled)
                        }
                    }

                    is WirelessHome.Request.Settings.Filter.FilterSort -> {
                        // Choosing a sort type stores the enum value, and the rebuilt menu checks
                        // only that entry.
                        uiState.updatePersistentSignalListState {
                            it.copy(sortType = event.type)
                        }
                    }

                    is WirelessHome.Request.Settings.Sort.ConnectedOnTop -> {
                        // Bluetooth settings are kept in their own state, so they do not change
                        // the Wi-Fi list's sort or filter.
                        uiState.updateBluetoothListState {
                            it.copy(connectedOnTop = event.enabled)
                        }
                    }

                    is WirelessHome.Request.Settings.Sort.SortType -> {
                        uiState.updateBluetoothListState {
                            it.copy(sortType = event.type)
                        }
                    }

                    else -> {
                        // SearchBar.Open is the request sent by the Search action item. It clears
                        // any previous query before the bar is shown. The body runs when
                        // flatMapCompletable subscribes.
                        Completable.create {
                            updateSearchQuery("")
                            searchBarVisible.onNext(true)
                            // The completion is signalled explicitly so that the inner Completable
                            // finishes.
                            it.onComplete()
                        }
                    }
                }
            }
            .let(::subscribeCompletableUntilCleared)
    }

    /**
     * The same string goes to the processor and to both filters, so the Wi-Fi and BLE lists are
     * filtered alike. An empty string is what every clearing path passes.
     */
    private fun updateSearchQuery(query: String) {
        searchQuery.onNext(query)
        searchQueryWifiList.updateFilter(query)
        searchQueryBle.updateFilter(query)
    }

    /**
     * Reads the section from the persisted state to feed selectedTabStream.
     */
    private object InitialTabMapper : Function<WirelessHomeState, WirelessHome.Section> {
        override fun apply(it: WirelessHomeState) = it.section
    }

    /**
     * Builds a Search action and an always-shown Sort submenu whose entries use
     * ShowAsAction.NEVER. Each toggle event carries the negated current value, e.g.
     * linkedOnTop=true emits LinkedOnTop(false). The sort-by submenu is EXCLUSIVE, and only the
     * entry equal to state.sortType is checked.
     */
    private object WifiMenuMapper : Function<WifiListState, ReactiveToolbar.Model<WirelessHome.Request>> {
        override fun apply(it: WifiListState) = ReactiveToolbar.Model<WirelessHome.Request>(
            title = Text.Resource(R.string.home_bottom_menu_wifi),
            menu = listOf(
                MenuItem.Action(
                    title = Text.Resource(R.string.search),
                    icon = Icons.SEARCH,
                    value = WirelessHome.Request.SearchBar.Open
                ),
                MenuItem.Menu(
                    title = Text.Resource(R.string.sort),
                    icon = Image.Res(R.drawable.ic_round_sort_24, monochrome = true),
                    showAsAction = ShowAsAction.ALWAYS,
                    actions = listOf(
                        MenuItem.CheckableAction(
                            title = Text.Resource(R.string.fragment_wifi_list_sort_linked_on_top),
                            showAsAction = ShowAsAction.NEVER,
                            checked = it.wifiShowLinkedOnTop,
                            value = WirelessHome.Request.Settings.Filter.LinkedOnTop(!it.wifiShowLinkedOnTop)
                        ),
                        MenuItem.Menu(
                            title = Text.Resource(R.string.sort_by),
                            showAsAction = ShowAsAction.NEVER,
                            checkability = MenuItem.Checkability.EXCLUSIVE,
                            actions = listOf(
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_ssid),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == WifiListState.SortType.SSID,
                                    value = WirelessHome.Request.Settings.Filter.FilterSort(
                                        WifiListState.SortType.SSID
                                    )
                                ),
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_signal),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == WifiListState.SortType.SignalLevel,
                                    value = WirelessHome.Request.Settings.Filter.FilterSort(
                                        WifiListState.SortType.SignalLevel
                                    )
                                ),
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_security),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == WifiListState.SortType.Security,
                                    value = WirelessHome.Request.Settings.Filter.FilterSort(
                                        WifiListState.SortType.Security
                                    )
                                )
                            )
                        ),
                        MenuItem.CheckableAction(
                            title = Text.Resource(R.string.fragment_wifi_list_show_hidden_networks),
                            showAsAction = ShowAsAction.NEVER,
                            checked = it.showHiddenNetworks,
                            value = WirelessHome.Request.Settings.Filter.ShowHiddenNetworks(!it.showHiddenNetworks)
                        )
                    )
                )
            )
        )
    }

    /**
     * Mirrors WifiMenuMapper, with a connected-on-top toggle and name, signal and MAC sort
     * entries, and no hidden-network toggle. Its title uses the same string resource as the Wi-Fi
     * menu.
     */
    private object BluetoothMenuMapper : Function<BluetoothListState, ReactiveToolbar.Model<WirelessHome.Request>> {
        override fun apply(it: BluetoothListState) = ReactiveToolbar.Model<WirelessHome.Request>(
            title = Text.Resource(R.string.home_bottom_menu_wifi),
            menu = listOf(
                MenuItem.Action(
                    title = Text.Resource(R.string.search),
                    icon = Icons.SEARCH,
                    value = WirelessHome.Request.SearchBar.Open
                ),
                MenuItem.Menu(
                    title = Text.Resource(R.string.sort),
                    icon = Image.Res(R.drawable.ic_round_sort_24, monochrome = true),
                    showAsAction = ShowAsAction.ALWAYS,
                    actions = listOf(
                        MenuItem.CheckableAction(
                            title = Text.Resource(R.string.bluetooth_list_sort_connected_on_top),
                            showAsAction = ShowAsAction.NEVER,
                            checked = it.connectedOnTop,
                            value = WirelessHome.Request.Settings.Sort.ConnectedOnTop(!it.connectedOnTop)
                        ),
                        MenuItem.Menu(
                            title = Text.Resource(R.string.sort_by),
                            showAsAction = ShowAsAction.NEVER,
                            checkability = MenuItem.Checkability.EXCLUSIVE,
                            actions = listOf(
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_name),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == BluetoothListState.SortType.NAME,
                                    value = WirelessHome.Request.Settings.Sort.SortType(
                                        BluetoothListState.SortType.NAME
                                    )
                                ),
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_signal),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == BluetoothListState.SortType.SIGNAL,
                                    value = WirelessHome.Request.Settings.Sort.SortType(
                                        BluetoothListState.SortType.SIGNAL
                                    )
                                ),
                                MenuItem.CheckableAction(
                                    title = Text.Resource(R.string.sort_type_mac),
                                    showAsAction = ShowAsAction.NEVER,
                                    checked = it.sortType == BluetoothListState.SortType.MAC,
                                    value = WirelessHome.Request.Settings.Sort.SortType(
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
     * The order of the checks in EmptyStateCombiner, not the order of these constants, decides
     * which state wins when several conditions fail at once.
     */
    private enum class EmptyState {
        LOCATION_PERMISSION,
        LOCATION_PROVIDER,
        BLE_OFF,
        GONE
    }

    private companion object {
        /**
         * Key for the search-mode flag written by state and read by restoreState.
         */
        const val STATE_SEARCH_MODE_ENABLED = "searchModeEnabled"
    }

    /**
     * The checks run in order, so permission comes before location services and location services
     * before Bluetooth. For example, permission false returns LOCATION_PERMISSION even with
     * Bluetooth off, while permission and location true with Bluetooth off give BLE_OFF only on
     * the BLE tab and GONE on the others.
     */
    private object EmptyStateCombiner : Function4<WirelessHome.Section, Boolean, Boolean, Boolean, EmptyState> {
        override fun apply(tab: WirelessHome.Section, permission: Boolean, location: Boolean, ble: Boolean): EmptyState =
            when {
                permission.not() -> EmptyState.LOCATION_PERMISSION
                location.not() -> EmptyState.LOCATION_PROVIDER
                // Bluetooth status matters only on the BLE section. The Wi-Fi sections ignore it.
                tab == WirelessHome.Section.BLE && ble.not() -> EmptyState.BLE_OFF

                else -> EmptyState.GONE
            }
    }

    /**
     * The tabs are hidden while searching. With the search bar closed, they are hidden only for
     * the two location states.
     */
    private object SearchBarVisibilityCombiner : io.reactivex.functions.BiFunction<Boolean, EmptyState, Boolean> {
        override fun apply(searchBarVisible: Boolean, emptyState: EmptyState): Boolean =
            when (searchBarVisible) {
                true -> false
                else -> when (emptyState) {
                    EmptyState.LOCATION_PERMISSION -> false
                    EmptyState.LOCATION_PROVIDER -> false
                    // The tabs stay visible under BLE_OFF, so the user can still move from the BLE
                    // section to a Wi-Fi section, where the state turns GONE.
                    EmptyState.BLE_OFF -> true
                    EmptyState.GONE -> true
                }
            }
    }

    /**
     * GONE maps to ExplainedEmptyView.Model.Gone, so no empty view is drawn. The BLE state hides its
     * description.
     */
    private object EmptyStateMapper : Function<EmptyState, ExplainedEmptyView.Model> {
        override fun apply(v: EmptyState) = when (v) {
            // Its button leads to the runtime location permission request in
            // bindEmptyStateRequests, and its bottom link leads to the location-requirement
            // description.
            EmptyState.LOCATION_PERMISSION -> ExplainedEmptyView.Model.Visible(
                image = Image.Res(R.drawable.img_location_permission),
                title = Text.Resource(R.string.fragment_wifi_permission_necessary_title),
                message = Text.Resource(R.string.fragment_wifi_permission_necessary_message),
                button = WMButton.State.Available.Loaded(Text.Resource(R.string.fragment_wifi_permission_necessary_message_button), enabled = true),
                bottomLinkText = Text.Resource(R.string.fragment_wifi_location_necessary_description_text)
            )
            // Uses the same image and bottom link as the permission state, but its button leads to
            // the location provider dialog.
            EmptyState.LOCATION_PROVIDER -> ExplainedEmptyView.Model.Visible(
                image = Image.Res(R.drawable.img_location_permission),
                title = Text.Resource(R.string.fragment_wifi_location_enabled_necessary_title),
                message = Text.Resource(R.string.fragment_wifi_location_enabled_necessary_message),
                button = WMButton.State.Available.Loaded(Text.Resource(R.string.fragment_wifi_location_enabled_necessary_button), enabled = true),
                bottomLinkText = Text.Resource(R.string.fragment_wifi_location_necessary_description_text)
            )
            // Its button leads to the Bluetooth provider dialog. Text.Hidden removes the bottom
            // link, so no description route is offered here.
            EmptyState.BLE_OFF -> ExplainedEmptyView.Model.Visible(
                image = Image.Res(R.drawable.img_devices_ble),
                title = Text.Resource(R.string.fragment_ble_list_bluetooth_disabled_title),
                message = Text.Resource(R.string.fragment_ble_list_bluetooth_disabled_text),
                button = WMButton.State.Available.Loaded(Text.Resource(R.string.fragment_ble_list_bluetooth_disabled_enable_button_text), enabled = true),
                bottomLinkText = Text.Hidden
            )
            EmptyState.GONE -> ExplainedEmptyView.Model.Gone
        }
    }

    /**
     * Maps the same field as InitialTabMapper and is used only by initialSection's one-off
     * blocking read.
     */
    private object SelectedTabMapper : Function<WirelessHomeState, WirelessHome.Section> {
        override fun apply(it: WirelessHomeState) = it.section
    }

    /**
     * An empty permission set gives false, which makes EmptyStateCombiner return
     * LOCATION_PERMISSION.
     */
    private object LocationGrantedFilter : Function<Set<PermissionsManager.Permission>, Boolean> {
        override fun apply(it: Set<PermissionsManager.Permission>) =
            it.contains(PermissionsManager.Permission.LOCATION)
    }

    /**
     * Only an Available status with STATE_ON counts as on. Any other status value maps to false,
     * which shows BLE_OFF on the BLE tab.
     */
    private object BluetoothOnFilter : Function<BluetoothReceiver.Status, Boolean> {
        override fun apply(it: BluetoothReceiver.Status) =
            it is BluetoothReceiver.Status.Available && it.state == BluetoothReceiver.State.STATE_ON
    }
}
