package com.alvavia.usurvey.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.events.dashboard.AnalyticsEventDismiss
import com.alvavia.usurvey.analytics.events.dashboard.AnalyticsEventInfoOpen
import com.alvavia.usurvey.analytics.events.dashboard.AnalyticsEventSignalOpen
import com.alvavia.usurvey.cellular.SignalStrength
import com.alvavia.usurvey.logic.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.logic.android.permissions.PermissionsManager
import com.alvavia.usurvey.logic.cellular.CellSignalManager
import com.alvavia.usurvey.logic.cellular.SignalHistory
import com.alvavia.usurvey.logic.cellular.SimConnectionState
import com.alvavia.usurvey.logic.network.connection.ConnectionState
import com.alvavia.usurvey.logic.network.connection.NetworkConnection
import com.alvavia.usurvey.logic.statistics.DeviceIdentity
import com.alvavia.usurvey.logic.statistics.DeviceStatisticsManager
import com.alvavia.usurvey.logic.statistics.WifiDetails
import com.alvavia.usurvey.logic.unifi.api.UnifiApi
import com.alvavia.usurvey.logic.wifi.connection.WifiConnectionManager
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.usurvey.ui.app.wireless.WirelessFormatter
import com.alvavia.usurvey.ui.app.wireless.format.WirelessChannelFormatter
import com.alvavia.usurvey.ui.app.wireless.format.wifiModeText
import com.alvavia.usurvey.ui.arch.routing.DreamMachine
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.format.wireless.LinkRateFormatter
import com.alvavia.usurvey.ui.resources.Image
import com.alvavia.usurvey.ui.resources.Text
import com.alvavia.usurvey.ui.resources.ThemeColor
import com.alvavia.usurvey.ui.theme.AppIcons
import com.alvavia.usurvey.ui.view.banner.BannerState
import com.alvavia.usurvey.ui.view.button.ActionButton
import com.alvavia.usurvey.ui.view.cellular.permission.card.PermissionCardState
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import com.alvavia.usurvey.ui.view.device.DeviceInfoState
import com.alvavia.usurvey.ui.view.device.DeviceInfoViewOperator
import com.alvavia.usurvey.ui.view.latency.NetworkLatencyState
import com.alvavia.usurvey.ui.view.list.InfoList
import com.alvavia.usurvey.ui.view.list.InfoRow
import com.alvavia.usurvey.ui.view.menu.MenuItem
import com.alvavia.usurvey.ui.view.menu.PopupMenu
import com.alvavia.usurvey.ui.view.menu.ShowAsAction
import com.alvavia.usurvey.ui.view.network.ConnectionResourceMapper
import com.alvavia.usurvey.ui.view.network.InternetInfo
import com.alvavia.usurvey.ui.view.network.InternetStateOperator
import com.alvavia.usurvey.ui.view.network.NetworkLatencyOperator
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator
import com.alvavia.usurvey.ui.view.network.TopologyState
import com.alvavia.usurvey.ui.view.selection.SelectionState
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import com.alvavia.usurvey.ui.view.speedtest.result.DashboardHeader
import common.core.lib.rx.util.ext.doOnNextCompletable
import common.core.lib.rx.util.value.NullableValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

/**
 * Dashboard view model. Each LiveData wraps one Rx stream. onViewModelCreated binds the view
 * events to navigation, analytics or the chart selection processor.
 */
class DashboardVM(
        private val topologyViewOperator: NetworkTopologyViewOperator,
        private val internetStateOperator: InternetStateOperator,
        private val lastSpeedtestViewOperator: LastSpeedtestViewOperator,
        private val viewRouter: ViewRouter,
        private val deviceInfoManager: AndroidDeviceInfo,
        private val networkConnectionManager: NetworkConnection,
        private val deviceInfoViewOperator: DeviceInfoViewOperator,
        private val deviceStatisticsManager: DeviceStatisticsManager,
        private val networkLatencyOperator: NetworkLatencyOperator,
        private val wifiManager: WifiConnectionManager,
        private val cellSignal: CellSignalManager,
        private val permissionsManager: PermissionsManager,
        private val unifiWifimanApiManager: UnifiApi,
        private val analyticsEvent: Analytics
) : Dashboard.VM(), ConnectionResourceMapper, WirelessChannelFormatter, WirelessFormatter {

    // Settings

    override val settingsMenuContent: LiveData<PopupMenu.Model<Dashboard.Event>> = Flowable
            .just(
                    PopupMenu.Model<Dashboard.Event>(
                            Text.Hidden,
                            listOf(
                                    MenuItem.Action(
                                            Text.Resource(R.string.settings_title),
                                            AppIcons.settings,
                                            showAsAction = ShowAsAction.NEVER,
                                            event = Dashboard.Event.Collapsible.Expand
                                    ),

                                    MenuItem.Action(
                                            Text.Resource(R.string.settings_legal_and_support_title),
                                            AppIcons.legalAndSupport,
                                            showAsAction = ShowAsAction.NEVER,
                                            event = Dashboard.Event.Collapsible.Collapse
                                    )
                            )
                    )
            )
            .toLiveData()

    // Internet status + Speedtest

    override val internetInfoState: LiveData<InternetInfo.Model> = internetStateOperator.state()
            .toLiveData()

    override val speedtestState: LiveData<DashboardHeader> = lastSpeedtestViewOperator.state()
            .toLiveData()

    // Topology

    override val topologyState: LiveData<TopologyState> = topologyViewOperator.topologyState(autoRefresh = false)
            .toLiveData()

    // Wifi button

    override val wifiConnectionState: LiveData<ActionButton> = wifiManager.connectionState()
            .map(WifiConnectionPredicate)
            .distinctUntilChanged()
            .map(WifiConnectedActionMapper)
            .toLiveData()

    // Device info

    override val connectionIconState: LiveData<Image> = networkConnectionManager.getState()
            .map { it.connectionIcon }
            .toLiveData()

    override val deviceInfoState: LiveData<DeviceInfoState> = deviceInfoViewOperator.getState().toLiveData()

    override val networkLatencyState: LiveData<NetworkLatencyState> = networkLatencyOperator.getState().toLiveData()

    /**
     * The list is rebuilt whenever any of the five sources emits. combineLatest emits nothing
     * until every source has emitted at least once. The rows appear in the order they are added:
     * Wi-Fi details, DNS, device identity, cellular, and system version last.
     */
    override val deviceInfoRows: LiveData<List<InfoList.Item>> = Flowables
            .combineLatest(
                    deviceStatisticsManager.deviceIdentity(),
                    deviceStatisticsManager.wifiDetails(),
                    networkConnectionManager.getState(),
                    cellSignal.primarySimState(),
                    cellSignal.secondarySimState()
            ) { deviceIdentity: DeviceIdentity, wifiDetails: WifiDetails, connectionState: ConnectionState, sim1Signal: SimConnectionState, sim2Signal: SimConnectionState ->
                val items: List<InfoList.Item> = mutableListOf<InfoList.Item>().apply {
                    // Each Wi-Fi row is added only when its field is non-null, so a missing field
                    // drops the row instead of showing an empty value.
                    if (wifiDetails.apName != null) {
                        add(createInfoItem(DashboardRowType.AP_NAME, Text.Literal(wifiDetails.apName)))
                    }

                    if (wifiDetails.ssid != null) {
                        add(createInfoItem(DashboardRowType.SSID, Text.Literal(wifiDetails.ssid)))
                    }

                    if (wifiDetails.wifiMode != null) {
                        add(createInfoItem(DashboardRowType.WIFI_MODE, wifiModeText(wifiDetails.wifiMode)))
                    }

                    if (wifiDetails.rate != null) {
                        val rateText = LinkRateFormatter.text(wifiDetails.rate)
                        // LinkRateFormatter can return null or Text.Hidden. Either one means there
                        // is no rate row.
                        if (rateText != null && rateText !is Text.Hidden) {
                            add(createInfoItem(DashboardRowType.RATE, rateText))
                        }
                    }

                    if (wifiDetails.channel != null) {
                        add(createInfoItem(DashboardRowType.CHANNEL, channelText(wifiDetails.channel.toInt(), wifiDetails.channelWidth)))
                    }

                    // When signalText returns null, there is no Wi-Fi signal row.
                    signalText(wifiDetails.signal, wifiDetails.noise)?.also { signalWifi ->
                        add(createInfoItem(DashboardRowType.SIGNAL_WIFI, signalWifi))
                    }

                    // The DNS row appears only if there is at least one server. Addresses are
                    // listed one per line.
                    connectionState.dnsServers
                            .takeIf { it.isNotEmpty() }
                            ?.also { items ->
                                add(createInfoItem(DashboardRowType.DNS_SERVERS, Text.Literal(items.joinToString(separator = "\n") { it.hostAddress })))
                            }

                    // Name, manufacturer and model appear only when no AP name is known. If an AP
                    // name exists, the AP row takes their place.
                    if (wifiDetails.apName == null) {
                        deviceIdentity.name
                                ?.also { name -> add(createInfoItem(DashboardRowType.NAME, Text.Literal(name))) }

                        deviceIdentity.manufacturer
                                ?.also { manufacturer -> add(createInfoItem(DashboardRowType.MANUFACTURER, Text.Literal(manufacturer))) }

                        deviceIdentity.model
                                ?.also { model -> add(createInfoItem(DashboardRowType.MODEL, Text.Literal(model))) }
                    }

                    // Only a Connected SIM state supplies a signal. Every other state counts as no
                    // signal for that SIM.
                    val sim1Connection = (sim1Signal as? SimConnectionState.Cell.Connected)?.signal
                    val sim2Connection = (sim2Signal as? SimConnectionState.Cell.Connected)?.signal
                    // Two connected SIMs give two rows with SIM-numbered ids and titles. One
                    // connected SIM gives a single row with the plain label. No connected SIM
                    // gives no cellular row.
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

                    // This row is always present and always last.
                    add(createInfoItem(DashboardRowType.SYSTEM_VERSION, Text.Literal(deviceInfoManager.systemVersion)))
                }
                items
            }
            .toLiveData()

    // Charts

    private val availableChartTypes: Flowable<List<Dashboard.ChartSection>> = Flowable
            .combineLatest(
                    wifiManager.connectionState(),
                    deviceStatisticsManager.connectionInfo(),
                    cellSignal.primarySimState(),
                    cellSignal.secondarySimState(),
                    ChartTypeCombiner
            )
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Holds the raw section the user picked. It starts empty, so the first available section gets
     * chosen until the user picks one.
     */
    private val selectedTypeSubject = BehaviorProcessor.createDefault(NullableValue<Dashboard.ChartSection>(null))

    /**
     * Resolves the raw pick against the sections available now. Example: available [WIFI_SIGNAL,
     * CELL_SIGNAL_SIM_PRIMARY] with pick CELL_SIGNAL_SIM_SECONDARY resolves to WIFI_SIGNAL. The
     * resolved value is then written back. This stream is shared by the selector, the chart and
     * the permission card, so all three see the same resolved value.
     */
    private val selectedChartType: Flowable<NullableValue<Dashboard.ChartSection>> = Flowables
            .combineLatest(
                    selectedTypeSubject,
                    availableChartTypes
            )
            .map(SelectedChartTypeMapper)
            .distinctUntilChanged()
            .doOnNextCompletable { selected ->
                // Writes the resolved selection back into the selection processor
                Completable.create {
                    // The write-back happens only when the value differs. A write re-enters
                    // combineLatest synchronously and resolves to the same section, which
                    // distinctUntilChanged then drops.
                    if (selectedTypeSubject.value?.value != selected.value) {
                        selectedTypeSubject.onNext(selected)
                    }
                    it.onComplete()
                }
            }
            .replay(1)
            .refCount()

    /**
     * Lists every available section with the resolved one marked.
     */
    override val wirelessChartSelection: LiveData<SelectionState<Dashboard.ChartSection>> = Flowables
            .combineLatest(
                    availableChartTypes,
                    selectedChartType
            )
            .map(ChartSelectionMapper)
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Each emission is a whole history list. If the chart falls behind, only the newest list is
     * kept.
     */
    private val wifiSignalChart: Flowable<WirelessChart.Model> = wifiManager.connectionHistory()
            .map(ConnectionHistoryMapper)
            .onBackpressureLatest()
            .replay(1)
            .refCount()

    /**
     * Each SIM history is mapped once and shared. replay(1) gives the last chart immediately when
     * switchMap switches back to that SIM.
     */
    private val cellSignalChartPrimary = cellSignal.primarySimHistory().toChartSource()

    private val cellSignalChartSecondary = cellSignal.secondarySimHistory().toChartSource()

    /**
     * switchMap drops the previous chart source on every selection change, so only the selected
     * section feeds the chart. With no selection, the chart is hidden.
     */
    override val wirelessChart: LiveData<WirelessChart.Model> = selectedChartType
            .switchMap { (section) ->
                when (section) {
                    Dashboard.ChartSection.WIFI_SIGNAL -> wifiSignalChart
                    Dashboard.ChartSection.CELL_SIGNAL_SIM_PRIMARY -> cellSignalChartPrimary
                    Dashboard.ChartSection.CELL_SIGNAL_SIM_SECONDARY -> cellSignalChartSecondary
                    null -> Flowable.just<WirelessChart.Model>(WirelessChart.Model.Hidden)
                }
            }
            .distinctUntilChanged()
            .toLiveData()

    // Banner

    override val bannerState: LiveData<BannerState> = unifiWifimanApiManager.availableApi()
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
     * Uses the resolved selection, so the card can only appear while a cellular chart is actually
     * shown.
     */
    override val cellPermissionState: LiveData<PermissionCardState> = Flowables
            .combineLatest(selectedChartType, cellPermissionGranted)
            .map(CellPermissionStateMapper)
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Every view event type is bound once, here, for the life of the view model.
     */
    override fun onViewModelCreated() {
        bindDetailsRequests()
        bindInternetRequests()
        bindChartSelectRequests()
        bindPermissionRequests()
        bindRouteRequests()
        bindBannerRequests()
        bindMenuRequests()
    }

    /**
     * Navigation starts only after logEvent completes. If logging fails, there is no navigation.
     */
    private fun bindMenuRequests() = observeViewRequest<Dashboard.Event.Dismiss>()
            .flatMapCompletable {
                analyticsEvent.logEvent(AnalyticsEventSignalOpen())
                        .andThen(viewRouter.navigate(DreamMachine))
            }
            .bind()

    /**
     * Only the raw pick is stored here. selectedChartType resolves it, so a pick that is
     * unavailable ends up as the first available section.
     */
    private fun bindChartSelectRequests() = observeViewRequest<Dashboard.Event.WirelessChartSectionSelected>()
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
     * current menu content; otherwise the internet details screen opens.
     */
    private fun bindInternetRequests() = observeViewRequest<Dashboard.Event.EventClicked>()
            .flatMapCompletable { request ->
                when (val event = request.event) {
                    is InternetInfo.Event.Clicked -> {
                        internetStateOperator.state()
                                .firstElement()
                                .flatMapCompletable { internetInfoModel ->
                                    when (internetInfoModel.menuAvailable) {
                                        true -> internetStateOperator.menuContent()
                                                .firstElement()
                                                .flatMapCompletable { menuContent -> openMenu(Dashboard.Action.ShowIspDropdownMenu(menuContent)) }
                                        false -> viewRouter.navigate(Route.Internet.Details)
                                    }
                                }
                    }
                    is InternetInfo.Event.MenuItemClicked -> {
                        internetStateOperator.onMenuItemClicked(event)
                    }
                }
            }
            .bind()

    /**
     * PHONE_STATE is requested only when the latest known state says it is not granted. Otherwise
     * the event does nothing.
     */
    private fun bindPermissionRequests() = observeViewRequest<Dashboard.Event.Refresh>()
            .flatMapCompletable {
                cellPermissionGranted
                        .firstElement()
                        .flatMapCompletable { granted ->
                            if (!granted) {
                                permissionsManager.request(PermissionsManager.Permission.PHONE_STATE)
                            } else {
                                Completable.complete()
                            }
                        }
            }
            .bind()

    private fun bindBannerRequests() = observeViewRequest<Dashboard.Event.Back>()
            .flatMapCompletable {
                viewRouter.navigate(Route.ObsaTix)
            }
            .bind()

    /**
     * Expand and Collapse are the events carried by the two settings menu items. Each logs its
     * analytics event, and only after that navigates.
     */
    private fun bindDetailsRequests() = observeViewRequest<Dashboard.Event.Collapsible>()
            .flatMapCompletable { event ->
                when (event) {
                    is Dashboard.Event.Collapsible.Expand -> analyticsEvent.logEvent(AnalyticsEventInfoOpen()).andThen(viewRouter.navigate(Route.Settings))
                    is Dashboard.Event.Collapsible.Collapse -> analyticsEvent.logEvent(AnalyticsEventDismiss()).andThen(viewRouter.navigate(Route.LegalAndSupport))
                }
            }
            .bind()

    private fun bindRouteRequests() = observeViewRequest<Dashboard.Event.TopologyItemClicked>()
            .flatMapCompletable { request ->
                topologyViewOperator.onItemClicked(request.id)
            }
            .bind()

    /**
     * Shares one mapped chart stream per SIM history.
     */
    private fun Flowable<SignalHistory>.toChartSource(): Flowable<WirelessChart.Model> = map<WirelessChart.Model>(CellularChartMapper)
            .replay(1)
            .refCount()

    /**
     * The row id is the enum constant name, so at most one row per type is unique. Cellular rows
     * for two SIMs use buildSimSignalItem instead.
     */
    private fun createInfoItem(type: DashboardRowType, value: Text, valueColor: ThemeColor? = null): InfoList.Item.Row {
        return InfoList.Item.Row(
                InfoRow.create(
                        id = type.name,
                        title = Text.Resource(type.labelRes),
                        value = value,
                        valueColor = valueColor
                )
        )
    }

    /**
     * Appending the SIM index (for example "SIGNAL_CELLULAR2") keeps the two SIM rows' ids and
     * dynamic title keys distinct. The title text is built with a Context when the row is
     * displayed.
     */
    private fun buildSimSignalItem(simIndex: Int, signal: SignalStrength) = InfoList.Item.Row(
            InfoRow.create(
                    id = DashboardRowType.SIGNAL_CELLULAR.name + simIndex,
                    title = Text.Dynamic(DashboardRowType.SIGNAL_CELLULAR.name + simIndex, provider = SimCardTitleProvider(simIndex)),
                    value = signal.textWithUnitsColored
            )
    )

    /**
     * Constant names are used as row ids, so renaming one changes the ids. SimCardTitleProvider
     * also reads SIGNAL_CELLULAR.labelRes.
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
