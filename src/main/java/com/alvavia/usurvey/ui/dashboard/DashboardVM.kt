/*
 * Assembles the dashboard state from device, network, Wi-Fi, cellular, permission and
 * controller-API streams, and turns view requests into navigation, permission requests and chart
 * selection. Most outputs are separate pipelines, but the chart section shares state.
 * availableChartTypes and the selectedTypeSubject processor combine into selectedChartType, which
 * drives the picker, the chart and the permission overlay. Shared sources use
 * replay(1).refCount(), so several consumers reuse one upstream subscription and a late subscriber
 * gets the latest value. Request handlers are subscribed in onViewModelCreated through
 * subscribeCompletableUntilCleared.
 */
package com.alvavia.usurvey.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.R
import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnitsColored
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import com.alvavia.usurvey.ui.view.content.empty.overlay.ExplainedEmptyOverlay
import com.alvavia.usurvey.ui.view.device.DeviceInfo
import com.alvavia.usurvey.ui.view.device.DeviceInfoViewOperator
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.ShowAsAction
import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.InternetInfo
import com.alvavia.usurvey.ui.view.network.InternetInfoOperator
import com.alvavia.usurvey.ui.view.network.NetworkConnectionUIMixin
import com.alvavia.usurvey.ui.view.network.NetworkLatencyWidgetOperator
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator
import com.alvavia.usurvey.ui.view.section.SectionController
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

/**
 * Dashboard view model. Each LiveData wraps one Rx stream. onViewModelCreated binds the view
 * requests to navigation, the permission request or the chart selection processor.
 */
class DashboardVM(
        private val topologyViewOperator: NetworkTopologyViewOperator,
        private val internetStateOperator: InternetInfoOperator,
        private val lastSpeedtestViewOperator: LastSpeedtestViewOperator,
        private val viewRouter: ViewRouter,
        private val deviceInfoManager: AndroidDeviceInfo,
        private val networkConnectionManager: NetworkConnectionManager,
        private val deviceInfoViewOperator: DeviceInfoViewOperator,
        private val deviceStatisticsManager: DeviceStatistics.Manager,
        private val networkLatencyOperator: NetworkLatencyWidgetOperator,
        private val wifiManager: WifiConnection.Manager,
        private val cellSignal: CellSignal.Service,
        private val permissionsManager: PermissionsManager,
        private val unifiWifimanApiManager: UnifiControllerApi.Manager
) : Dashboard.VM(), NetworkConnectionUIMixin {

    // Settings

    override val toolbarModel: LiveData<ReactiveToolbar.Model<Dashboard.Request>> = Flowable
            .just(
                    ReactiveToolbar.Model<Dashboard.Request>(
                            Text.Hidden,
                            listOf(
                                    MenuItem.Action(
                                            Text.Resource(R.string.settings_title),
                                            Icons.SETTINGS,
                                            showAsAction = ShowAsAction.NEVER,
                                            value = Dashboard.Request.SettingsClicked
                                    ),

                                    MenuItem.Action(
                                            Text.Resource(R.string.settings_legal_and_support_title),
                                            Icons.PRIVACY_POLICY,
                                            showAsAction = ShowAsAction.NEVER,
                                            value = Dashboard.Request.LegalAndSupportClicked
                                    )
                            )
                    )
            )
            .toLiveData()

    // Internet status + Speedtest

    override val internetInfo: LiveData<InternetInfo.Model> = internetStateOperator.internetInfo
            .toLiveData()

    override val lastSpeedtest: LiveData<LastSpeedtestInfo.Model> = lastSpeedtestViewOperator.lastSpeedtestTest
            .toLiveData()

    // Topology

    override val networkTopology: LiveData<NetworkTopologyView.Model> = topologyViewOperator.networkTopology(includeMyself = false)
            .toLiveData()

    // Wifi button

    override val obsaTixButton: LiveData<WMButton.State> = wifiManager.connectionState
            .map(WifiConnectionPredicate)
            .distinctUntilChanged()
            .map(WifiConnectedActionMapper)
            .toLiveData()

    // Device info

    override val connectionIcon: LiveData<Image> = networkConnectionManager.state
            .map { it.connectionIcon }
            .toLiveData()

    override val deviceInfo: LiveData<DeviceInfo.Model> = deviceInfoViewOperator.state.toLiveData()

    override val networkLatency: LiveData<NetworkLatencyWidget.Model> = networkLatencyOperator.state.toLiveData()

    /**
     * combineLatest emits only after all five sources have emitted once, then rebuilds the whole
     * list whenever any of them changes. Rows come in a fixed order: AP name, SSID, channel, Wi-Fi
     * signal, DNS servers, device identity, cellular signal and OS version. Each Wi-Fi detail row
     * appears only when its value is non-null.
     */
    override val additionalDeviceInfo: LiveData<List<KeyValueSingleLineCompactAdapter.Item>> = Flowables
            .combineLatest(
                    deviceStatisticsManager.system,
                    deviceStatisticsManager.wireless,
                    networkConnectionManager.state,
                    cellSignal.stateSimPrimary,
                    cellSignal.stateSimSecondary
            ) { deviceIdentity: DeviceStatistics.System, wifiDetails: DeviceStatistics.Wifi, connectionState: NetworkConnection, sim1Signal: CellSignal.SimState, sim2Signal: CellSignal.SimState ->
                val items: List<KeyValueSingleLineCompactAdapter.Item> = mutableListOf<KeyValueSingleLineCompactAdapter.Item>().apply {
                    if (wifiDetails.apName != null) {
                        add(createInfoItem(DashboardRowType.AP_NAME, Text.String(wifiDetails.apName)))
                    }

                    if (wifiDetails.ssid != null) {
                        add(createInfoItem(DashboardRowType.SSID, Text.String(wifiDetails.ssid)))
                    }

                    if (wifiDetails.channel != null) {
                        add(createInfoItem(DashboardRowType.CHANNEL, Text.String(wifiDetails.channel.toString())))
                    }

                    // Without a signal there is no Wi-Fi signal row.
                    wifiDetails.signal?.also { signalWifi ->
                        add(createInfoItem(DashboardRowType.SIGNAL_WIFI, signalWifi.textWithUnitsColored))
                    }

                    // All DNS servers share one row, with one host address per line. An empty list
                    // leaves the row out.
                    connectionState.dnsServers
                            .takeIf { it.isNotEmpty() }
                            ?.also { items ->
                                add(createInfoItem(DashboardRowType.DNS_SERVERS, Text.String(items.joinToString(separator = "\n") { it.hostAddress })))
                            }

                    // Device name, vendor and model rows are shown only when no AP name is known,
                    // and each one only if its own value is non-null.
                    if (wifiDetails.apName == null) {
                        deviceIdentity.name
                                ?.also { name -> add(createInfoItem(DashboardRowType.NAME, Text.String(name))) }

                        deviceIdentity.vendor
                                ?.also { manufacturer -> add(createInfoItem(DashboardRowType.MANUFACTURER, Text.String(manufacturer))) }

                        deviceIdentity.model
                                ?.also { model -> add(createInfoItem(DashboardRowType.MODEL, Text.String(model))) }
                    }

                    // Only an Active SIM state supplies a signal. Every other state counts as no
                    // signal for that SIM.
                    val sim1Connection = (sim1Signal as? CellSignal.SimState.Available.Active)?.signal
                    val sim2Connection = (sim2Signal as? CellSignal.SimState.Available.Active)?.signal
                    // With two signals there is one numbered row per SIM. With one signal there is
                    // a single unnumbered cellular row, whichever SIM it came from. With none
                    // there is no cellular row.
                    when {
                        sim1Connection != null && sim2Connection != null -> {
                            add(buildSimSignalItem(1, sim1Connection))
                            add(buildSimSignalItem(2, sim2Connection))
                        }
                        else -> {
                            (sim1Connection ?: sim2Connection)?.also { connection ->
                                add(createInfoItem(DashboardRowType.SIGNAL_CELLULAR, connection.textWithUnitsColored))
                            }
                        }
                    }

                    // The OS version row is always present and always last.
                    add(createInfoItem(DashboardRowType.SYSTEM_VERSION, Text.String(deviceInfoManager.osVersion)))
                }
                items
            }
            .toLiveData()

    // Charts

    private val availableChartTypes: Flowable<List<Dashboard.WirelessChartType>> = Flowable
            .combineLatest(
                    wifiManager.connectionState,
                    cellSignal.stateSimPrimary,
                    cellSignal.stateSimSecondary,
                    ChartTypeCombiner
            )
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Holds the requested chart type, starting at null. It is written by section-select requests
     * and by the write-back in selectedChartType, and it is read there both through combineLatest
     * and through its current value.
     */
    private val selectedTypeSubject = BehaviorProcessor.createDefault(NullableValue<Dashboard.WirelessChartType>(null))

    /**
     * Resolves the request against the available types. A null or unavailable request falls back
     * to the first available type. Example: with WIFI_SIGNAL selected, Wi-Fi disconnects and the
     * list becomes [CELL_SIGNAL_SIM_PRIMARY]. The mapper then yields CELL_SIGNAL_SIM_PRIMARY, and
     * that result is written back into the processor. Replayed because the picker, the chart and
     * the overlay all subscribe.
     */
    private val selectedChartType: Flowable<NullableValue<Dashboard.WirelessChartType>> = Flowables
            .combineLatest(
                    selectedTypeSubject,
                    availableChartTypes
            )
            .map(SelectedChartTypeMapper)
            .distinctUntilChanged()
            .doOnNext { selected ->
                // Writes the resolved selection back into the selection processor only when the
                // value differs. A write re-enters combineLatest synchronously and resolves to
                // the same section, which distinctUntilChanged then drops.
                if (selectedTypeSubject.value?.value != selected.value) {
                    // Because of the write-back, if Wi-Fi later reconnects and the list becomes
                    // [WIFI_SIGNAL, CELL_SIGNAL_SIM_PRIMARY], the selection stays on the primary
                    // SIM. It does not jump back to the earlier Wi-Fi choice.
                    selectedTypeSubject.onNext(selected)
                }
            }
            .replay(1)
            .refCount()

    /**
     * Both inputs are replayed, so a new observer gets the current list and selection at once.
     * distinctUntilChanged drops any model equal to the previous one.
     */
    override val wirelessChartTypePicker: LiveData<SectionController.Model<Dashboard.WirelessChartType>> = Flowables
            .combineLatest(
                    availableChartTypes,
                    selectedChartType
            )
            .map(ChartSelectionMapper)
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Each emission is a whole history list that maps to a complete model. onBackpressureLatest
     * can therefore drop intermediate histories without losing anything the newest one lacks.
     */
    private val wifiSignalChart: Flowable<WirelessChart.Model> = wifiManager.connectionStateHistory
            .map(ConnectionHistoryMapper)
            .onBackpressureLatest()
            .replay(1)
            .refCount()

    private val cellSignalChartPrimary = cellSignal.signalSimPrimary.toChartSource()

    private val cellSignalChartSecondary = cellSignal.signalSimSecondary.toChartSource()

    /**
     * switchMap unsubscribes from the previous section's chart on every selection change, so only
     * the selected source feeds the chart.
     */
    override val wirelessChart: LiveData<WirelessChart.Model> = selectedChartType
            .switchMap { (section) ->
                when (section) {
                    Dashboard.WirelessChartType.WIFI_SIGNAL -> wifiSignalChart
                    Dashboard.WirelessChartType.CELL_SIGNAL_SIM_PRIMARY -> cellSignalChartPrimary
                    Dashboard.WirelessChartType.CELL_SIGNAL_SIM_SECONDARY -> cellSignalChartSecondary
                    // With nothing selected, which means no chart type is available, the chart is
                    // hidden rather than shown empty.
                    null -> Flowable.just<WirelessChart.Model>(WirelessChart.Model.Hidden)
                }
            }
            .distinctUntilChanged()
            .toLiveData()

    // Banner

    override val banner: LiveData<BannerView.Model> = unifiWifimanApiManager.api
            .map(NullableValueNotNullPredicate)
            .map(WifimanBannerMapper)
            .toLiveData()

    // Permission card

    private val cellPermissionGranted: Flowable<Boolean> = permissionsManager.grantedPermissions()
            .map(PhoneStatePermissionMapper)
            .toFlowable(BackpressureStrategy.LATEST)
            .replay(1)
            .refCount()

    /**
     * Uses the same resolved selection as the picker and the chart, so the overlay always matches
     * the section actually shown.
     */
    override val wirelessChartOverlayModel: LiveData<ExplainedEmptyOverlay.Model> = Flowables
            .combineLatest(selectedChartType, cellPermissionGranted)
            .map(CellPermissionStateMapper)
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Every view request type is bound once, here, for the life of the view model.
     */
    override fun onViewModelCreated() {
        // Each binding filters its own request type out of viewRequests, so their order here does
        // not matter.
        bindInternetRequests()
        bindChartSelectRequests()
        bindPermissionRequests()
        bindRouteRequests()
        bindBannerRequests()
        bindObsaTixRequests()
        // The two toolbar items map straight to router events. Their request values come from the
        // menu items in toolbarModel.
        observeViewRequest<Dashboard.Request.SettingsClicked>().flatMapCompletable { viewRouter.postRouterEvent(ViewRouting.Event.Settings) }.bind()
        observeViewRequest<Dashboard.Request.LegalAndSupportClicked>().flatMapCompletable { viewRouter.postRouterEvent(ViewRouting.Event.LegalAndSupport) }.bind()
    }

    /**
     * Every handler gets its own view of viewRequests(scheduler), narrowed to one request subclass
     * by ofType.
     */
    private inline fun <reified T : Dashboard.Request> observeViewRequest(): Observable<T> =
            viewRequests(scheduler).ofType(T::class.java)

    /**
     * Every request handler ends in this call, which passes the completable to
     * subscribeCompletableUntilCleared.
     */
    private fun Completable.bind() = subscribeCompletableUntilCleared(this)

    /**
     * Writes the picked section into the processor. selectedChartType then checks it against the
     * available types, so picking a section that is no longer available resolves to the first
     * available one instead.
     */
    private fun bindChartSelectRequests() = observeViewRequest<Dashboard.Request.WirelessChartSectionSelected>()
            .flatMapCompletable { request ->
                Completable.create {
                    selectedTypeSubject.onNext(NullableValue(request.section))
                    it.onComplete()
                }
            }
            .bind()

    /**
     * A click reads one snapshot of the internet state with firstElement and then completes, so no
     * subscription outlives the click. If a menu is available, the ISP dropdown opens with the
     * current menu content.
     */
    private fun bindInternetRequests() = observeViewRequest<Dashboard.Request.InternetInfoEvent>()
            .flatMapCompletable { request ->
                when (val event = request.event) {
                    is InternetInfo.Event.Clicked -> {
                        internetStateOperator.internetInfo
                                .firstElement()
                                .flatMapCompletable { internetInfoModel ->
                                    when (internetInfoModel.menuAvailable) {
                                        // The menu items are read the same way, one value only.
                                        // They are then passed in the ShowIspDropdownMenu event
                                        // sent through eventCompletable.
                                        true -> internetStateOperator.menuItems
                                                .firstElement()
                                                .flatMapCompletable { menuContent -> eventCompletable(Dashboard.Event.ShowIspDropdownMenu(menuContent)) }
                                        // With no menu available, the click does nothing.
                                        false -> Completable.complete()
                                    }
                                }
                    }
                    is InternetInfo.Event.MenuItemClicked -> {
                        // Menu item clicks go straight to the operator, which returns the
                        // completable to run.
                        internetStateOperator.processMenuEvent(event)
                    }
                }
            }
            .bind()

    /**
     * PHONE_STATE is requested only when the latest known state says it is not granted. Otherwise
     * the request does nothing.
     */
    private fun bindPermissionRequests() = observeViewRequest<Dashboard.Request.WirelessChartOverlayButtonClicked>()
            .flatMapCompletable {
                // While the overlay is observed, cellPermissionGranted is already connected, so
                // firstElement gets the replayed latest state at once. Otherwise it waits for
                // grantedPermissions to emit.
                cellPermissionGranted
                        .firstElement()
                        .flatMapCompletable { granted ->
                            if (!granted) {
                                // The outcome of the request is not read here. The overlay learns
                                // of a grant only through cellPermissionGranted.
                                permissionsManager.requestPermission(PermissionsManager.Permission.PHONE_STATE)
                            } else {
                                Completable.complete()
                            }
                        }
            }
            .bind()

    /**
     * Banner button clicks open the DreamMachine web route. The banner itself is visible only when
     * the controller API value is null.
     */
    private fun bindBannerRequests() = observeViewRequest<Dashboard.Request.BannerButtonClicked>()
            .flatMapCompletable {
                viewRouter.postRouterEvent(ViewRouting.Event.UbntWeb.DreamMachine)
            }
            .bind()

    /**
     * Start clicks route to ObsaTix. The button is Loaded and enabled only while Wi-Fi is
     * connected, and Unavailable otherwise.
     */
    private fun bindObsaTixRequests() = observeViewRequest<Dashboard.Request.ObsaTixStartClicked>()
            .flatMapCompletable {
                viewRouter.postRouterEvent(ViewRouting.Event.ObsaTix)
            }
            .bind()

    /**
     * Passes the clicked item's id to the topology operator, which decides what the click does.
     */
    private fun bindRouteRequests() = observeViewRequest<Dashboard.Request.TopologyItemClicked>()
            .flatMapCompletable { request ->
                topologyViewOperator.processDeviceClick(request.topologyItemId)
            }
            .bind()

    /**
     * Shared through replay(1).refCount(). The upstream stays subscribed while this SIM's section
     * is selected and is released when switchMap moves to another section.
     */
    private fun Flowable<CellSignal.CellSignalState>.toChartSource(): Flowable<WirelessChart.Model> = map<WirelessChart.Model>(CellularChartMapper)
            .replay(1)
            .refCount()

    /**
     * The row id is the row type name, so each row keeps the same id across rebuilds of
     * additionalDeviceInfo. The label comes from the row type's string resource.
     */
    private fun createInfoItem(type: DashboardRowType, value: Text, valueColor: CommonColor? = null): KeyValueSingleLineCompactAdapter.Item {
        return KeyValueSingleLineCompactAdapter.Item.Result(
                KeyValue.Item.new(
                        id = type.name,
                        key = Text.Resource(type.labelRes),
                        value = value,
                        valueColor = valueColor
                )
        )
    }

    /**
     * SIM rows need distinct ids because both can appear together. SIM 1 gets id SIGNAL_CELLULAR1
     * and a label built at display time by SimCardTitleProvider(1).
     */
    private fun buildSimSignalItem(simIndex: Int, signal: CellSignalStrength) = KeyValueSingleLineCompactAdapter.Item.Result(
            KeyValue.Item.new(
                    id = DashboardRowType.SIGNAL_CELLULAR.name + simIndex,
                    key = Text.Factory(DashboardRowType.SIGNAL_CELLULAR.name + simIndex, factory = SimCardTitleProvider(simIndex)),
                    value = signal.textWithUnitsColored
            )
    )

    /**
     * Maps each info row to its label resource. The entry name doubles as the row id.
     */
    internal enum class DashboardRowType(val labelRes: Int) {
        SYSTEM_VERSION(R.string.device_info_device_system_version),
        NAME(R.string.device_info_name),
        MANUFACTURER(R.string.device_info_manufacturer),
        MODEL(R.string.device_info_model),
        AP_NAME(R.string.device_info_ap_name),
        SSID(R.string.device_info_ssid),
        WIFI_MODE(R.string.device_info_wifi_mode),
        CHANNEL(R.string.device_info_channel),
        SIGNAL_WIFI(R.string.device_info_wifi_signal),
        SIGNAL_CELLULAR(R.string.device_info_cell_signal),
        RATE(R.string.device_info_rate),
        DNS_SERVERS(R.string.device_info_dns_server)
    }
}
