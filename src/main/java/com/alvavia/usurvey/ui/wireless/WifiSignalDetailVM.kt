package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.model.wifi.survey.WifiSignal
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.ChannelUIMixin
import com.alvavia.usurvey.ui.app.wireless.wifi.WifiBadgeCreators
import com.alvavia.usurvey.ui.app.wireless.wifi.icon
import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.text
import com.alvavia.usurvey.ui.app.wireless.wifi.textLong
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.discovery.DiscoveryResultUIMixin
import com.alvavia.usurvey.ui.extensions.viewmodel.quality
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

/**
 * One access point of the survey, looked up by the screen's signal id (its BSSID) in every scan:
 * its strength, history, channel, details, and the device that the LAN discovery found at its
 * address. An access point that leaves the scan keeps showing its last known state.
 */
class WifiSignalDetailVM(
    wifiSurveyManager: WifiSurveyManager,
    signalStatistics: WifiSignalStatistics.Manager,
    deviceManager: DeviceManager,
    settingsManager: SettingsManager,
    deviceStatistics: DeviceStatistics.Manager,
    networkConnectionManager: NetworkConnectionManager,
    private val beeper: IRssiBeeper,
    analytics: Analytics,
    private val router: ViewRouter,
    discoveryManager: DiscoveryManager
) : WifiSignalDetail.VM(), SignalDetailVmMixin, ChannelUIMixin, DiscoveryResultUIMixin {

    private val beeperEnabled: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    private val signalStream: Flowable<NullableValue<WifiSignal>> = wifiSurveyManager.signals
        .map { signals -> NullableValue(signals.firstOrNull { it.id == signalId }) }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val requiredSignal: Flowable<WifiSignal> = signalStream
        .concatMap<WifiSignal> { it.value?.let { signal -> Flowable.just(signal) } ?: Flowable.empty() }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val latestSignal: Flowable<NullableValue<SignalStrength>> = signalStream
        .map { NullableValue<SignalStrength>(it.value?.takeIf { signal -> signal.available }?.signalStrength) }
        .distinctUntilChanged()

    /** The device that the discovery found with the access point's MAC address, if any. */
    private val apDevice: Flowable<NullableValue<DiscoveryResult>> = Flowables
        .combineLatest(discoveryManager.allTimeResultsCache, requiredSignal) { devices, signal ->
            NullableValue(devices[DeviceId.asDeviceId(signal.bssid)])
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    override val toolbarModel: LiveData<ReactiveToolbar.Model<WifiSignalDetail.Request>> =
        Flowables.combineLatest(latestSignal, beeperEnabled) { signal, enabled ->
            ReactiveToolbar.Model(
                signal.value?.quality ?: Text.Hidden,
                beeperMenu<WifiSignalDetail.Request>(enabled, WifiSignalDetail.Request.Beeper.Start, WifiSignalDetail.Request.Beeper.Stop)
            )
        }.toLiveData()

    override val signalStrength: LiveData<SignalStrength> = latestSignal
        .map { it.value ?: WifiSignalStrength.Unavailable }
        .toLiveData()

    override val signalChartData: LiveData<SignalChart.Model> = signalStatistics.all
        .concatMap { all -> all[signalId]?.let { Flowable.just(chartOf(it.best, it.history)) } ?: Flowable.empty() }
        .toLiveData()

    override val ssid: LiveData<Text> = requiredSignal
        .map { signal -> signal.ssid?.takeIf { it.isNotBlank() }?.let { Text.String(it) } ?: Text.Resource(R.string.ssid_hidden) }
        .toLiveData()

    override val bssid: LiveData<Text> = requiredSignal
        .map<Text> { Text.String(it.bssid.format(":")) }
        .toLiveData()

    override val channel: LiveData<Text> = requiredSignal
        .map { formattedChannelText(it.channel, it.channelWidth) }
        .toLiveData()

    override val frequency: LiveData<Text> = requiredSignal
        .map<Text> { Text.String("${it.frequency} MHz") }
        .toLiveData()

    override val badges: LiveData<List<SimpleBadge.Model>> = requiredSignal
        .map { signal ->
            listOfNotNull(
                if (signal.linked) WifiBadgeCreators.linked() else null,
                WifiBadgeCreators.band(signal.band),
                signal.ieeeMode?.let { WifiBadgeCreators.wifiType(it) }
            )
        }
        .toLiveData()

    /**
     * The link analyzer (the signal mapper) measures the connected access point only.
     */
    override val analyzerButtonState: LiveData<WMButton.State> = requiredSignal
        .map { signal ->
            if (signal.linked) WMButton.State.Available.Loaded(Text.Resource(R.string.signal_mapper), enabled = true)
            else WMButton.State.Unavailable
        }
        .toLiveData()

    override val apDeviceDetail: LiveData<DeviceItem.Model> = Flowables
        .combineLatest(apDevice, networkConnectionManager.state) { device, connection ->
            device.value?.asItemModel(connection) ?: DeviceItem.Model.Unavailable
        }
        .toLiveData()

    override val details: LiveData<List<KeyValueTwoLineCompactAdapter.Item>> = requiredSignal
        .map<List<KeyValueTwoLineCompactAdapter.Item>> { signal ->
            val vendor = signal.vendor
            listOfNotNull(
                KeyValue.Item.new(
                    id = DetailRecord.SECURITY.id,
                    icon = signal.securityType.icon,
                    key = Text.Resource(R.string.site_detail_security_title),
                    value = signal.securityType.text
                ),
                vendor?.let {
                    val highlighted = vendor.isJaltator
                    KeyValue.Item.new(
                        id = DetailRecord.MANUFACTURER.id,
                        key = Text.Resource(R.string.site_detail_manufacturer_title),
                        value = Text.String(vendor.name),
                        valueColor = if (highlighted) AppTheme.Color.TEXT_HIGHLIGHT.asCommon() else null,
                        clickable = highlighted
                    )
                },
                signal.ieeeMode?.let {
                    KeyValue.Item.new(
                        id = DetailRecord.IEEE_MODE.id,
                        key = Text.Resource(R.string.device_info_wifi_mode),
                        value = it.textLong
                    )
                },
                KeyValue.Item.new(
                    id = DetailRecord.CHANNEL_WIDTH.id,
                    key = Text.Resource(R.string.site_detail_channel_width_title),
                    value = Text.String("${signal.channelWidth.segmentWidth} MHz")
                )
            ).map { KeyValueTwoLineCompactAdapter.Item.Result(it) }
        }
        .toLiveData()

    override fun onViewModelCreated() {
        val beepWhenResumed by lifecycleAwareFlowable(Lifecycle.State.RESUMED) {
            beeper.beepWhile(beeperEnabled, latestSignal)
        }
        subscribeObservableUntilCleared(beepWhenResumed) { }

        subscribeCompletableUntilCleared(
            viewRequests(scheduler).flatMapCompletable { request ->
                when (request) {
                    is WifiSignalDetail.Request.Beeper.Start -> Completable.fromAction { beeperEnabled.onNext(true) }
                    is WifiSignalDetail.Request.Beeper.Stop -> Completable.fromAction { beeperEnabled.onNext(false) }
                    is WifiSignalDetail.Request.StartWifiLinkAnalyzerClicked -> router.postRouterEvent(ViewRouting.Event.ObsaTix)
                    is WifiSignalDetail.Request.ApDeviceClicked -> apDevice.firstOrError().flatMapCompletable { device ->
                        device.value?.let { router.postRouterEvent(ViewRouting.Event.DiscoveredDeviceDetail(it.ipAddressString)) }
                            ?: Completable.complete()
                    }
                    is WifiSignalDetail.Request.DetailItemClicked -> requiredSignal.firstOrError().flatMapCompletable { signal ->
                        if (request.id == DetailRecord.MANUFACTURER.id && signal.vendor?.isJaltator == true) router.postRouterEvent(ViewRouting.Event.UbntWeb.Home)
                        else Completable.complete()
                    }
                }
            }
        )
    }

    private val Vendor.isJaltator: Boolean get() = this is Vendor.Recognized && record == Vendor.Record.JALTATOR

    /**
     * Row ids are ordinal strings: DetailItemClicked sends them back.
     */
    private enum class DetailRecord { SECURITY, MANUFACTURER, IEEE_MODE, CHANNEL_WIDTH; val id = ordinal.toString() }
}
