package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.ChannelsState
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSignal
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.adapter.aplist.newCircularDrawable
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter.WifiChannelsAdapter.Item
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.content.ScreenContent
import com.alvavia.usurvey.utility.nullIfBlank
import com.alvavia.usurvey.utility.randomcolor.RandomColor
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables

/**
 * The channels screen: the networks of the chosen band as a chart of their channels and a list,
 * where a network with several access points on the band expands into them and a click selects
 * one access point (a second click clears it). WifiChannelsVM.java (in src/other) is another
 * version of this view model.
 */
class WifiChannelsVM(
    private val scanner: WifiSurveyManager,
    private val uiManager: AppUIStateManager,
    systemSettingsManager: SystemSettingsManager,
    permissionsManager: PermissionsManager,
    private val randomColor: RandomColor
) : WifiChannels.VM(), SignalStrengthUiMixin {

    /** A channel id or a network id; an empty value selects nothing. */
    private val _selectedId = BehaviorProcessor.createDefault(NullableValue<String>(null))
    private val selectedId: Flowable<NullableValue<String>> = _selectedId.onBackpressureLatest().replay(1).refCount()

    /** Ids of the expanded networks: every network starts collapsed. */
    private val _expandedNetworks = BehaviorProcessor.createDefault(emptySet<String>())
    private val expandedNetworks: Flowable<Set<String>> = _expandedNetworks.onBackpressureLatest().replay(1).refCount()

    /** False on every permission or settings change, true once the scan has had time to find networks. */
    private val scanAvailability: Flowable<Boolean> = Observables
        .combineLatest(permissionsManager.grantedPermissions(), systemSettingsManager.observeLocationServicesEnabledState())
        .observeOn(scheduler)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap(ScanTimerTrigger)
        .replay(1)
        .refCount()

    private val chartTypeFlow: Flowable<WifiChannels.Section> = uiManager.observePersistentChannelsState()
        .map {
            when (it.chartType) {
                ChannelsState.ChartType.Ghz2 -> WifiChannels.Section.GHZ_2
                ChannelsState.ChartType.Ghz5 -> WifiChannels.Section.GHZ_5
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * The networks with at least one access point on the shown band, named ones first, by the SSID
     * of their main signal.
     */
    private val networksFlow: Flowable<List<WifiNetwork>> = chartTypeFlow
        .switchMap { section ->
            scanner.networks.map { networks ->
                networks.filter { network -> network.allSignals.any { it.band == chartBand(section) } }
                    .sortedWith(compareBy({ it.mainSignal.ssid == null }, { it.mainSignal.ssid }))
            }
        }
        .doOnError(ErrorLogger)
        .replay(1)
        .refCount()

    private val mainContentFlow: Flowable<ScreenContent.State> = Flowables
        .combineLatest(networksFlow, scanAvailability) { networks, scanDone ->
            if (networks.isEmpty() && !scanDone) ScreenContent.State.Loading(Text.Resource(R.string.fragment_wifi_searching))
            else ScreenContent.State.Loaded
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * A network with one access point on the band is one selectable row keyed by its channel id;
     * one with several gets a header row (keyed by the network id), followed by a row for each
     * access point while it is expanded.
     */
    private val listFlow: Flowable<List<Item>> = Flowables
        .combineLatest(networksFlow, expandedNetworks, selectedId, chartTypeFlow) { networks, expandedIds, selected, section ->
            networks.flatMap<WifiNetwork, Item> { network ->
                val channels = network.allSignals.filter { it.band == chartBand(section) }.sortedByDescending { it.signalStrength }
                val expanded = channels.size > 1 && expandedIds.contains(networkId(network))
                when {
                    channels.isEmpty() -> emptyList()
                    channels.size == 1 -> listOf(buildSingleChannelItem(channels.single(), channelId(channels.single()) == selected.value))
                    else -> listOf(buildNetworkItem(network, expanded, channels)) +
                            if (expanded) channels.map { buildApItem(it, channelId(it) == selected.value, networkId(network)) } else emptyList()
                }
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val secondaryContentFlow: Flowable<ScreenContent.State> = listFlow
        .map {
            if (it.isEmpty()) ScreenContent.State.Empty(
                Image.Res(R.drawable.ic_channels_24).tinted(AppTheme.Color.ICON_SECONDARY),
                Text.Resource(R.string.wifi_channels_empty_title)
            ) else ScreenContent.State.Loaded
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Every access point of the band counts toward the maximum; unavailable ones get no bar. While
     * an access point is selected, it is drawn last, in the selected colours, and the others in the
     * unselected ones. The first state after a band change is the one that animates.
     */
    override val chartData: Flowable<WifiChannels.ChartsState> = chartTypeFlow
        .switchMap { section ->
            var first = true
            Flowables.combineLatest(networksFlow, selectedId) { networks, selected ->
                val candidates = mutableListOf<WifiSignal>()
                var maxSignal: WifiSignalStrength = WifiSignalStrength.MIN
                var selectedSignal: WifiSignal? = null
                networks.forEach { network ->
                    network.allSignals.filter { it.band == chartBand(section) }.forEach { signal ->
                        if (signal.signalStrength > maxSignal) maxSignal = signal.signalStrength
                        if (channelId(signal) == selected.value || (network.allSignals.size == 1 && networkId(network) == selected.value)) {
                            selectedSignal = signal
                        } else if (signal.available) {
                            candidates.add(signal)
                        }
                    }
                }
                val selectedChannelId = selectedSignal?.let { channelId(it) }
                val entries = candidates.sortedByDescending { it.signalStrength.dbm }.map { buildChannelData(it, selectedChannelId) } +
                        listOfNotNull(selectedSignal?.takeIf { it.available }?.let { buildChannelData(it, selectedChannelId) })
                WifiChannels.ChartsState(entries, maxSignal.dbm.toFloat(), section, first).also { first = false }
            }
        }
        .distinctUntilChanged()

    /**
     * The centre frequency of the selected access point, or of the selected network's first one;
     * nothing while no access point matches.
     */
    override val selectedChartPosition: Flowable<Float> = selectedId
        .concatMapMaybe { selected ->
            networksFlow.firstElement().flatMap { networks ->
                networks.flatMap { network -> network.allSignals.map { network to it } }
                    .firstOrNull { (network, signal) -> channelId(signal) == selected.value || networkId(network) == selected.value }
                    ?.let { Maybe.just(it.second.centerFrequency.toFloat()) } ?: Maybe.empty()
            }
        }

    override val mainContentState: Flowable<ScreenContent.State> = mainContentFlow
    override val secondaryContentState: Flowable<ScreenContent.State> = secondaryContentFlow
    override val list: Flowable<List<Item>> = listFlow
    override val selectedSection: Flowable<WifiChannels.Section> = chartTypeFlow

    override fun onViewModelCreated() {
        observeResetRequests()
        observeChannelSelection()
    }

    /**
     * A click on a network header expands or collapses it; a click on an access point selects it,
     * or clears the selection when it was already selected.
     */
    private fun observeChannelSelection() {
        subscribeCompletableUntilCleared(viewRequests(scheduler).ofType(WifiChannels.Request.ListSelection::class.java)
            .concatMapCompletable { request ->
                networksFlow.firstElement().flatMapCompletable { networks ->
                    val match = networks.firstOrNull { network ->
                        networkId(network) == request.id || network.allSignals.any { channelId(it) == request.id }
                    }
                    if (match != null && networkId(match) == request.id) {
                        updateExpandedNetworks { if (it.contains(request.id)) it - request.id else it + request.id }
                    } else {
                        Completable.fromAction { toggleSelection(request.id) }
                    }
                }
            })
    }

    /**
     * A new band clears the expanded networks and the selection of the old one, then is stored as
     * the persistent chart type.
     */
    private fun observeResetRequests() {
        subscribeCompletableUntilCleared(viewRequests(scheduler).ofType(WifiChannels.Request.SectionChanged::class.java)
            .distinctUntilChanged()
            .concatMapCompletable { request ->
                Completable.concat(listOf(
                    updateExpandedNetworks { emptySet() },
                    Completable.fromAction { _selectedId.onNext(NullableValue(null)) },
                    uiManager.updatePersistentChannelsState {
                        it.copy(chartType = when (request.section) {
                            WifiChannels.Section.GHZ_2 -> ChannelsState.ChartType.Ghz2
                            WifiChannels.Section.GHZ_5 -> ChannelsState.ChartType.Ghz5
                        })
                    }
                ))
            })
    }

    private fun toggleSelection(id: String) {
        _selectedId.onNext(NullableValue(if (checkNotNull(_selectedId.value).value == id) null else id))
    }

    private fun updateExpandedNetworks(transform: (Set<String>) -> Set<String>): Completable =
        Completable.fromAction { _expandedNetworks.onNext(transform(checkNotNull(_expandedNetworks.value))) }
            .subscribeOn(scheduler)

    private fun buildChannelData(signal: WifiSignal, selectedChannelId: String?): WifiChannels.ChartEntry {
        val pallet = randomColor.getPallet(channelId(signal))
        return WifiChannels.ChartEntry(
            label = signal.ssid?.nullIfBlank()?.let { Text.String(it) } ?: Text.Hidden,
            frequency = signal.centerFrequency.toFloat(),
            channelWidth = signal.channelWidth.segmentWidth.toFloat(),
            signal = signal.signalStrength.dbm.toFloat(),
            color = when (selectedChannelId) {
                channelId(signal) -> CommonColor.Attr(R.attr.colorChannelsChartApSelectedBg)
                null -> CommonColor.Value(pallet.light)
                else -> CommonColor.Attr(R.attr.colorChannelsChartApUnselectedBg)
            },
            colorStroke = when (selectedChannelId) {
                channelId(signal) -> CommonColor.Attr(R.attr.colorChannelsChartApSelectedStroke)
                null -> CommonColor.Value(pallet.regular)
                else -> CommonColor.Attr(R.attr.colorChannelsChartApUnselectedStroke)
            }
        )
    }

    /** The indicator is keyed by the network, so the rows share their header's colour. */
    private fun buildApItem(signal: WifiSignal, selected: Boolean, networkId: String) = Item.Result.Expanded(
        channelId(signal), Text.String(signal.channel), buildColorIndicator(networkId), ssidText(signal.ssid),
        Text.String(signal.bssid.format(":")), signal.signalStrength.textWithUnitsColored, buildFrequencyLabel(signal), selected
    )

    /** Titled by the SSID of the strongest access point; a header is never selected. */
    private fun buildNetworkItem(network: WifiNetwork, expanded: Boolean, signals: List<WifiSignal>): Item.Result.Main {
        check(signals.isNotEmpty()) { "signals cant be empty, network must have at least single signal" }
        val channels = signals.map { it.channel }.distinct().sorted().joinToString(", ")
        return Item.Result.Main(
            networkId(network), Text.Hidden, buildColorIndicator(networkId(network)), ssidText(signals.maxBy { it.signalStrength }.ssid),
            Text.Factory("apCount-$expanded-${signals.size}") { context ->
                context.getString(
                    if (expanded) R.string.wifi_channels_cell_network_ap_count_format_expanded else R.string.wifi_channels_cell_network_ap_count_format,
                    signals.size
                )
            },
            Text.Hidden,
            Text.Factory("channels-$channels") { context -> context.getString(R.string.channels_format, channels) },
            false
        )
    }

    private fun buildSingleChannelItem(signal: WifiSignal, selected: Boolean) = Item.Result.Main(
        channelId(signal), Text.String(signal.channel), buildColorIndicator(channelId(signal)), ssidText(signal.ssid),
        Text.String(signal.bssid.format(":")), signal.signalStrength.textWithUnitsColored, buildFrequencyLabel(signal), selected
    )

    private fun ssidText(ssid: String?): Text = ssid?.nullIfBlank()?.let { Text.String(it) } ?: Text.Resource(R.string.ssid_hidden)

    /** The channel and the frequencies its width spans, e.g. "36 (5170 - 5190 MHz)". */
    private fun buildFrequencyLabel(signal: WifiSignal): Text {
        val start = signal.centerFrequency - signal.channelWidth.segmentWidth / 2
        val end = signal.centerFrequency + signal.channelWidth.segmentWidth / 2
        return Text.Factory("${signal.channel}-$start-$end") { context ->
            context.getString(R.string.channel_with_frequency_range_format, signal.channel, start, end)
        }
    }

    private fun buildColorIndicator(key: String): Image = Image.DrawableFactory(key) { context ->
        randomColor.getPallet(key).newCircularDrawable(
            context.resources.getDimensionPixelSize(R.dimen.channels_color_indicator_dimensions),
            context.resources.getDimensionPixelSize(R.dimen.channels_color_stroke_width)
        )
    }

    private fun chartBand(section: WifiChannels.Section): WifiBand = when (section) {
        WifiChannels.Section.GHZ_2 -> WifiBand.GHZ_2_4
        WifiChannels.Section.GHZ_5 -> WifiBand.GHZ_5
    }

    private fun networkId(network: WifiNetwork): String = network.id.id

    private fun channelId(signal: WifiSignal): String = signal.id.bssid
}
