package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.WifiBadgeCreators
import com.alvavia.usurvey.ui.app.wireless.wifi.icon
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiSignalAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.text
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.extensions.viewmodel.quality
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

/**
 * One Wi-Fi network of the survey, looked up by the screen's network id in every scan: its
 * strength, history, security and access points. A network that leaves the scan keeps showing
 * its last known state.
 */
class WifiNetworkDetailVM(
    wifiSurveyManager: WifiSurveyManager,
    networkStatistics: WifiNetworkSignalStatistics.Manager,
    signalStatistics: WifiSignalStatistics.Manager,
    deviceManager: DeviceManager,
    discoveryManager: DiscoveryManager,
    private val beeper: IRssiBeeper,
    analytics: Analytics,
    private val router: ViewRouter
) : WifiNetworkDetail.VM(), SignalDetailVmMixin, WifiSignalListUtils {

    private val beeperEnabled: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    private val networkStream: Flowable<NullableValue<WifiNetwork>> = wifiSurveyManager.networks
        .map { networks -> NullableValue(networks.firstOrNull { it.id == networkId }) }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val requiredNetwork: Flowable<WifiNetwork> = networkStream
        .concatMap<WifiNetwork> { it.value?.let { network -> Flowable.just(network) } ?: Flowable.empty() }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private val latestSignal: Flowable<NullableValue<SignalStrength>> = networkStream
        .map { NullableValue<SignalStrength>(it.value?.takeIf { network -> network.available }?.signalStrength) }
        .distinctUntilChanged()

    override val toolbarModel: LiveData<ReactiveToolbar.Model<WifiNetworkDetail.Request>> =
        Flowables.combineLatest(latestSignal, beeperEnabled) { signal, enabled ->
            ReactiveToolbar.Model(
                signal.value?.quality ?: Text.Hidden,
                beeperMenu<WifiNetworkDetail.Request>(enabled, WifiNetworkDetail.Request.Beeper.Start, WifiNetworkDetail.Request.Beeper.Stop)
            )
        }.toLiveData()

    override val signalStrength: LiveData<SignalStrength> = latestSignal
        .map { it.value ?: WifiSignalStrength.Unavailable }
        .toLiveData()

    override val signalChartData: LiveData<SignalChart.Model> = networkStatistics.all
        .concatMap { all -> all[networkId]?.let { Flowable.just(chartOf(it.best, it.history)) } ?: Flowable.empty() }
        .toLiveData()

    override val ssid: LiveData<Text> = requiredNetwork
        .map { network -> network.mainSignal.ssid?.takeIf { it.isNotBlank() }?.let { Text.String(it) } ?: Text.Resource(R.string.ssid_hidden) }
        .toLiveData()

    override val badges: LiveData<List<SimpleBadge.Model>> = requiredNetwork
        .map<List<SimpleBadge.Model>> { network ->
            (if (network.mainSignal.linked) listOf(WifiBadgeCreators.linked()) else emptyList()) +
                network.allSignals.map { it.band }.distinct().sorted().map { WifiBadgeCreators.band(it) }
        }
        .toLiveData()

    /**
     * The link analyzer (the signal mapper) measures the connected network only.
     */
    override val obsaTixButton: LiveData<WMButton.State> = requiredNetwork
        .map { network ->
            if (network.allSignals.any { it.linked }) WMButton.State.Available.Loaded(Text.Resource(R.string.signal_mapper), enabled = true)
            else WMButton.State.Unavailable
        }
        .toLiveData()

    override val details: LiveData<List<KeyValueTwoLineCompactAdapter.Item>> = requiredNetwork
        .map { network ->
            val security = network.mainSignal.securityType
            listOf<KeyValueTwoLineCompactAdapter.Item>(
                KeyValueTwoLineCompactAdapter.Item.Result(
                    KeyValue.Item.new(
                        id = "security",
                        icon = security.icon,
                        key = Text.Resource(R.string.site_detail_security_title),
                        value = security.text
                    )
                )
            )
        }
        .toLiveData()

    override val accessPointsHeader: LiveData<VerticalContentHeader.Model> = requiredNetwork
        .map<VerticalContentHeader.Model> { network ->
            VerticalContentHeader.Model.Available(
                Text.Factory("accessPoints${network.allSignals.size}") { context ->
                    context.getString(R.string.nearby_access_points_format, network.allSignals.size)
                }
            )
        }
        .toLiveData()

    override val accessPoints: LiveData<List<WifiSignalAdapter.Item>> = networkStream
        .asNetworkApList(deviceManager, discoveryManager, signalStatistics)
        .toLiveData()

    override fun onViewModelCreated() {
        val beepWhenResumed by lifecycleAwareFlowable(Lifecycle.State.RESUMED) {
            beeper.beepWhile(beeperEnabled, latestSignal)
        }
        subscribeObservableUntilCleared(beepWhenResumed) { }

        subscribeCompletableUntilCleared(
            viewRequests(scheduler).flatMapCompletable { request ->
                when (request) {
                    is WifiNetworkDetail.Request.Beeper.Start -> Completable.fromAction { beeperEnabled.onNext(true) }
                    is WifiNetworkDetail.Request.Beeper.Stop -> Completable.fromAction { beeperEnabled.onNext(false) }
                    is WifiNetworkDetail.Request.WifiSignalClicked -> router.postRouterEvent(ViewRouting.Event.WifiSignalDetail(request.id))
                    is WifiNetworkDetail.Request.StartWifiLinkAnalyzerClicked -> router.postRouterEvent(ViewRouting.Event.ObsaTix)
                }
            }
        )
    }
}
