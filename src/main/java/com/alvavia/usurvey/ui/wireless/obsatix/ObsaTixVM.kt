/*
 * Builds the signal mapper screen from several streams: connection state, connection events and
 * history, local speedtest history, latency results, saved places, and the UI state kept by
 * AppUIStateManager. The stored section drives which chart is built and whether the throughput
 * test runs. A SectionChanged request only writes the new section into stored state, and the
 * screen then sees the change through the section flow. Other requests post router events. The
 * feature description is shown once, on the first resume.
 */
package com.alvavia.usurvey.ui.wireless.obsatix

import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.speedtest.lan.InfiniteLocalSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChangeAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChart
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.PlaceAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.text
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.extensions.viewmodel.qualityColored
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnits
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.button.ButtonState
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.device.connection.WifiConnectionStats
import com.alvavia.usurvey.ui.view.device.latency.DeviceLatencyStats
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.section.SectionController
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader
import com.alvavia.usurvey.ui.wireless.WifiConnectionChangeItemCreatorMixin
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables

/**
 * The signal mapper: the connected access point's signal, the local throughput and the latency
 * over time, the places saved with their readings, and the connection changes of the last half
 * hour.
 */
class ObsaTixVM(
    private val connectionManager: WifiConnection.Manager,
    private val uiManager: AppUIStateManager,
    private val discoveryManager: DiscoveryManager,
    private val deviceManager: DeviceManager,
    private val infiniteLocalSpeedtest: InfiniteLocalSpeedtest,
    private val obsaTixLatencyOperator: ObsaTixLatencyOperator,
    private val router: ViewRouter,
    private val obsaTixPlacesManager: ObsaTixPlacesManager
) : ObsaTix.VM(), WifiConnectionChangeItemCreatorMixin {

    /**
     * distinctUntilChanged matters here. Writing tutorialShown emits a new state with the same
     * section, and without this filter the chart switchMap and the throughput test would restart.
     */
    private val section: Flowable<ObsaTix.Section> = uiManager.obsaTixState()
        .map { it.section }
        .distinctUntilChanged()

    /**
     * Despite its name, this carries both Connected and Disconnected states, and each model below
     * maps it separately.
     */
    private val connected: Flowable<WifiConnection.State> = connectionManager.connectionState

    /**
     * The title is fixed and the toolbar has no menu actions.
     */
    override val toolbarModel: LiveData<ReactiveToolbar.Model<ObsaTix.Request>> = Flowable
        .just(ReactiveToolbar.Model<ObsaTix.Request>(Text.Resource(R.string.signal_mapper), listOf()))
        .toLiveData()

    /**
     * Every section is offered, in enum order, with the stored one shown as selected.
     */
    override val sections: LiveData<SectionController.Model<ObsaTix.Section>> = section
        .map<SectionController.Model<ObsaTix.Section>> { SectionController.Model.Visible(it, ObsaTix.Section.values().toList()) }
        .toLiveData()

    /**
     * The overlay covers the screen while Wi-Fi is disconnected: there is nothing to map then.
     */
    override val bannerOverlay: LiveData<BannerView.Model> = connected
        .map { it is WifiConnection.State.Connected }
        .distinctUntilChanged()
        .map { wifiConnected ->
            if (wifiConnected) BannerView.Model.Gone
            else BannerView.Model.Visible(
                image = Image.Res(R.drawable.ic_icon_wifi_2_24),
                message = Text.Resource(R.string.signal_mapper_wifi_disconnected),
                button = WMButton.State.Unavailable
            )
        }
        .toLiveData()

    /**
     * Any field the connection lacks becomes Text.Hidden. The rate text's key includes the
     * download value, so a new rate produces a new Factory key.
     */
    override val wifiConnectionStats: LiveData<WifiConnectionStats.Model> = connected
        .map { state ->
            when (state) {
                is WifiConnection.State.Connected -> WifiConnectionStats.Model.Default(
                    signal = state.signalStrength?.textWithUnits ?: Text.Hidden,
                    mode = state.ieeeMode?.text ?: Text.Hidden,
                    rates = state.rate?.download?.let { download ->
                        Text.Factory("rate$download") { context: android.content.Context -> "${download.mbps} ${context.getString(R.string.unit_mbps)}" }
                    } ?: Text.Hidden
                )
                is WifiConnection.State.Disconnected -> WifiConnectionStats.Model.Unavailable
            }
        }
        .toLiveData()

    /**
     * Shares one upstream subscription between latencyStats and latencyChart, and hands the last
     * list to whichever subscribes later.
     */
    private val latencyResults = obsaTixLatencyOperator.results.replay(1).refCount()

    override val latencyStats: LiveData<DeviceLatencyStats.Model> = latencyResults
        .map<DeviceLatencyStats.Model> { results ->
            when (val last = results.lastOrNull()) {
                // An empty list, such as when there is no gateway, shows Unavailable. Otherwise
                // only the newest result counts. Its ratio is multiplied by 100 and truncated, so
                // 0.999 reads as "99 %".
                null -> DeviceLatencyStats.Model.Unavailable
                else -> DeviceLatencyStats.Model.Available(
                    packetLoss = Text.String("${(last.packetLoss.ratio * 100).toInt()} %"),
                    dnsLatency = last.dnsLatency?.let { Text.String("${it.millis} ms") } ?: Text.Hidden
                )
            }
        }
        .toLiveData()

    /**
     * No access point icon is ever shown.
     */
    override val apIcon: LiveData<Image> = Flowable.just<Image>(Image.None).toLiveData()

    /**
     * A connected state with a null SSID shows the ssid_hidden text rather than nothing.
     */
    override val ssid: LiveData<Text> = connected
        .map { state ->
            when (state) {
                is WifiConnection.State.Connected -> state.ssid?.let { Text.String(it) } ?: Text.Resource(R.string.ssid_hidden)
                is WifiConnection.State.Disconnected -> Text.Resource(R.string.connection_state_disconnected)
            }
        }
        .toLiveData()

    /**
     * Example: a BSSID with channel 6 reads "<BSSID with colons>  CH 6", joined by two spaces. If
     * both parts are missing, the result is an empty string rather than Text.Hidden.
     */
    override val apInfo: LiveData<Text> = connected
        .map { state ->
            when (state) {
                is WifiConnection.State.Connected -> Text.String(
                    listOfNotNull(state.bssid?.format(":"), state.channel?.let { "CH $it" }).joinToString("  ")
                )
                is WifiConnection.State.Disconnected -> Text.Hidden
            }
        }
        .toLiveData()

    /**
     * The number is shown large at 24sp with the common text size for the unit. Disconnected or
     * unknown signal hides it.
     */
    override val valuePrimary: LiveData<Text> = connected
        .map { state ->
            (state as? WifiConnection.State.Connected)?.signalStrength
                ?.textWithUnits(Dimension.Sp(24), Dimens.TEXT_SIZE_COMMON, null)
                ?: Text.Hidden
        }
        .toLiveData()

    override val valueSecondary: LiveData<Text> = connected
        .map { state -> (state as? WifiConnection.State.Connected)?.signalStrength?.qualityColored ?: Text.Hidden }
        .toLiveData()

    /**
     * Only Roaming events become markers, each at its own timestamp and labelled with the BSSID
     * roamed to. A missing BSSID gives an empty label. All three charts share these markers.
     */
    private val roamingMarkers: Flowable<List<ObsaTixChart.Marker>> = connectionManager.connectionEvents
        .map { events ->
            events.mapNotNull { (timestamp, event) ->
                (event as? WifiConnection.Event.AccessPoint.Connected.Roaming)?.let {
                    ObsaTixChart.Marker.Roaming(timestamp, Text.String(it.to.bssid?.format(":") ?: ""))
                }
            }
        }

    /**
     * Splits the state history into runs of consecutive connected samples that have a signal. One
     * Segment is made per run.
     */
    private val signalChart: Flowable<ObsaTixChart.Model> = Flowables
        .combineLatest(connectionManager.connectionStateHistory, roamingMarkers) { history, markers ->
            val segments = ArrayList<ObsaTixChart.Model.WifiSignal.Segment>()
            var values = ArrayList<Pair<Long, com.alvavia.usurvey.common.SignalStrength>>()
            // Example: connected -50 at t1, -55 at t2, disconnected at t3, -60 at t4 gives
            // segments [t1, t2] and [t4]. A gap never creates an empty segment.
            history.forEach { (timestamp, state) ->
                val signal = (state as? WifiConnection.State.Connected)?.signalStrength
                if (signal != null) {
                    values.add(timestamp to signal)
                } else if (values.isNotEmpty()) {
                    // A disconnection ends the run, so the chart leaves a gap instead of a line.
                    segments.add(ObsaTixChart.Model.WifiSignal.Segment(values))
                    values = ArrayList()
                }
            }
            // The last run is still open when the loop ends, so it is added here.
            if (values.isNotEmpty()) segments.add(ObsaTixChart.Model.WifiSignal.Segment(values))
            ObsaTixChart.Model.WifiSignal(segments, markers)
        }

    /**
     * Converts bits per second to Mbit/s and picks the smallest range whose threshold is at least
     * the peak. For example, a peak of 73.2 gives mbps100, 1500 falls back to gbps2, and an empty
     * history has a peak of 0 and gives mbps20.
     */
    private val throughputChart: Flowable<ObsaTixChart.Model> = Flowables
        .combineLatest(infiniteLocalSpeedtest.history, roamingMarkers) { history, markers ->
            val values = history.map { (timestamp, bps) -> timestamp to bps / 1_000_000f }
            val max = values.maxOfOrNull { it.second } ?: 0f
            ObsaTixChart.Model.Throughput(
                segments = if (values.isEmpty()) listOf() else listOf(ObsaTixChart.Model.Throughput.Segment(values)),
                markers = markers,
                yRange = THROUGHPUT_RANGES.firstOrNull { max <= it.first }?.second ?: ObsaTixChart.Model.Throughput.Range.gbps2
            )
        }

    /**
     * Lost pings count as 0 when finding the peak, but they stay in the entries with a null
     * latency. For example, a peak of 250 ms gives ms500, over 1000 gives ms2000, and no results
     * give ms100. dnsOk is true whenever a DNS sample was matched.
     */
    private val latencyChart: Flowable<ObsaTixChart.Model> = Flowables
        .combineLatest(latencyResults, roamingMarkers) { results, markers ->
            val max = results.maxOfOrNull { it.latency?.millis ?: 0 } ?: 0
            ObsaTixChart.Model.Latency(
                entries = results.map { result ->
                    ObsaTixChart.Model.Latency.Entry.Available(
                        x = result.timestamp,
                        latency = result.latency,
                        dnsOk = result.dnsLatency != null,
                        packetLoss = result.packetLoss
                    )
                },
                markers = markers,
                yRange = LATENCY_RANGES.firstOrNull { max <= it.first }?.second ?: ObsaTixChart.Model.Latency.Range.ms2000
            )
        }

    /**
     * switchMap drops the previous chart's subscription, so only the selected chart is computed.
     * onBackpressureLatest keeps just the newest model if the LiveData side falls behind.
     */
    override val chart: LiveData<ObsaTixChart.Model> = section
        .switchMap { section ->
            when (section) {
                ObsaTix.Section.SIGNAL -> signalChart
                ObsaTix.Section.THROUGHPUT -> throughputChart
                ObsaTix.Section.LATENCY -> latencyChart
            }
        }
        .onBackpressureLatest()
        .toLiveData()

    override val placesHeader: LiveData<VerticalContentHeader.Model> = Flowable
        .just<VerticalContentHeader.Model>(
            VerticalContentHeader.Model.Available(
                Text.Resource(R.string.places_title),
                ButtonState.Available(Text.Resource(R.string.places_add_title), Image.None)
            )
        )
        .toLiveData()

    // The places oldest first, dividers only between two places.
    override val places: LiveData<List<PlaceAdapter.Item>> = obsaTixPlacesManager.places
        .map { places ->
            places.flatMapIndexed { index, place ->
                val id = place.id.toString()
                // A place without a signal shows no_data and is drawn at WifiSignalStrength.MIN.
                val signal = place.signal?.let { WifiSignalStrength.fromDbm(it) }
                val item = PlaceAdapter.Item.Place(
                    id = id,
                    title = Text.String(place.name),
                    subtitle = listOfNotNull(place.ssid, place.bssid?.uppercase()).joinToString("  ")
                        .let { if (it.isEmpty()) Text.Hidden else Text.String(it) },
                    value = signal?.textWithUnits ?: Text.Resource(R.string.no_data),
                    valueSecondary = place.throughput?.let { bps ->
                        Text.Factory("throughput$bps") { context: android.content.Context ->
                            "${String.format("%.1f", bps / 1_000_000f)} ${context.getString(R.string.unit_mbps)}"
                        }
                    } ?: Text.Hidden,
                    signal = signal ?: WifiSignalStrength.MIN
                )
                // The divider takes the id of the place after it, so the first place has no
                // divider.
                if (index == 0) listOf(item) else listOf(PlaceAdapter.Item.Divider(id), item)
            }
        }
        .toLiveData()

    /**
     * Keeps only AccessPoint events. The header title, the time text and the change list all use
     * this filtered list.
     */
    private val stateChanges = connectionManager.connectionEvents
        .map { events -> events.filter { it.value is WifiConnection.Event.AccessPoint } }

    /**
     * The title follows the type of the newest event. AccessPoint subtypes not listed here, and an
     * empty list, fall back to the default title.
     */
    override val roamingHeader: LiveData<VerticalContentHeader.Model> = stateChanges
        .map<VerticalContentHeader.Model> { events ->
            VerticalContentHeader.Model.Available(
                Text.Resource(
                    when (events.lastOrNull()?.value) {
                        is WifiConnection.Event.AccessPoint.Connected.NetworkChange -> R.string.signal_mapper_connection_changes_title_connected
                        is WifiConnection.Event.AccessPoint.Connected.Roaming -> R.string.signal_mapper_connection_changes_title_roaming
                        is WifiConnection.Event.AccessPoint.Disconnected -> R.string.signal_mapper_connection_changes_title_disconnected
                        else -> R.string.signal_mapper_connection_changes_title_default
                    }
                )
            )
        }
        .toLiveData()

    /**
     * The key is the timestamp, while the relative text is worked out against the current time
     * whenever it is rendered.
     */
    override val roamingHeaderTextRight: LiveData<Text> = stateChanges
        .map<Text> { events ->
            when (val last = events.lastOrNull()) {
                null -> Text.Hidden
                else -> Text.Factory(last.timestamp.toString()) { _: android.content.Context -> DateUtils.getRelativeTimeSpanString(last.timestamp) }
            }
        }
        .toLiveData()

    /**
     * Also combining discovery results and known devices means the items are rebuilt when either
     * of those changes. Events are reversed before mapping, and events for which newItemModel
     * returns null are left out. If nothing remains, the list is a single Empty item.
     */
    override val roamingEvents: LiveData<List<WifiConnectionChangeAdapter.Item>> = Flowables
        .combineLatest(stateChanges, discoveryManager.allTimeResultsCache, deviceManager.observeAll()) { events, discoveryResults, deviceInfos ->
            val items = events.reversed().mapNotNull { (_, event) ->
                newItemModel(WifiConnectionChangeItemCreatorMixin.Params(event, discoveryResults, deviceInfos))
            }
            if (items.isEmpty()) listOf(WifiConnectionChangeAdapter.Item.Empty)
            else items.flatMapIndexed { index, model ->
                // Dividers go only between two changes.
                if (index == 0) listOf(WifiConnectionChangeAdapter.Item.Event(model))
                else listOf(WifiConnectionChangeAdapter.Item.Divider(model.id), WifiConnectionChangeAdapter.Item.Event(model))
            }
        }
        .toLiveData()

    /**
     * Shows the raw toString of the current connection state.
     */
    override val debugView: LiveData<Text> = connected.map<Text> { Text.String(it.toString()) }.toLiveData()

    /**
     * Each bind sets up its own subscription that lasts until the view model is cleared, so their
     * order does not matter.
     */
    override fun onViewModelCreated() {
        bindSectionRequests()
        // When the section leaves THROUGHPUT, switchMapCompletable disposes the speedtest
        // subscription.
        bindThroughputMeasurement()
        bindPlaceRequests()
        // Only the first RESUMED state counts, and the stored state is read once at that moment.
        // The flag is written only after the route event completes.
        bindFeatureDescription()
    }

    /**
     * Reads requests on the view model's scheduler and keeps only those of type T.
     */
    private inline fun <reified T : ObsaTix.Request> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    /**
     * Ties the subscription to the view model: it is disposed when the view model is cleared.
     */
    private fun Completable.bind() = subscribeCompletableUntilCleared(this)

    /**
     * Only the section field is replaced; tutorialShown is kept as stored.
     */
    private fun bindSectionRequests() = observeViewRequest<ObsaTix.Request.SectionChanged>()
        .flatMapCompletable { request -> uiManager.updateObsaTixState { it.copy(section = request.section) } }
        .bind()

    /**
     * Routes header clicks to place creation, and a place tap to that place's detail by its id.
     */
    private fun bindPlaceRequests() {
        observeViewRequest<ObsaTix.Request.PlacesHeaderButtonClicked>()
            .flatMapCompletable { router.postRouterEvent(ViewRouting.Event.Place.Create) }
            .bind()
        observeViewRequest<ObsaTix.Request.PlaceSelected>()
            .flatMapCompletable { request -> router.postRouterEvent(ViewRouting.Event.Place.Detail(request.id)) }
            .bind()
    }

    /**
     * The description opens by itself the first time the screen is on screen; the stored UI state
     * remembers that it was shown.
     */
    private fun bindFeatureDescription() = lifecycleState()
        .filter { it == Lifecycle.State.RESUMED }
        .firstOrError()
        .flatMap { uiManager.obsaTixState().firstOrError() }
        .flatMapCompletable { state ->
            if (state.tutorialShown) Completable.complete()
            else router.postRouterEvent(ViewRouting.Event.ObsaTixFeatureDescription)
                .andThen(uiManager.updateObsaTixState { it.copy(tutorialShown = true) })
        }
        .bind()

    /**
     * The local throughput test runs only while its section is on screen.
     */
    private fun bindThroughputMeasurement() = section
        .switchMapCompletable { if (it == ObsaTix.Section.THROUGHPUT) infiniteLocalSpeedtest.subscribe else Completable.complete() }
        .bind()

    /**
     * Both range lists must stay in ascending order, because firstOrNull takes the first threshold
     * that is at least the peak.
     */
    companion object {
        private val THROUGHPUT_RANGES = listOf(
            20f to ObsaTixChart.Model.Throughput.Range.mbps20,
            50f to ObsaTixChart.Model.Throughput.Range.mbps50,
            100f to ObsaTixChart.Model.Throughput.Range.mbps100,
            200f to ObsaTixChart.Model.Throughput.Range.mbps200,
            300f to ObsaTixChart.Model.Throughput.Range.mbps300,
            500f to ObsaTixChart.Model.Throughput.Range.mbps500,
            1000f to ObsaTixChart.Model.Throughput.Range.gbps1
        )
        private val LATENCY_RANGES = listOf(
            100 to ObsaTixChart.Model.Latency.Range.ms100,
            200 to ObsaTixChart.Model.Latency.Range.ms200,
            500 to ObsaTixChart.Model.Latency.Range.ms500,
            1000 to ObsaTixChart.Model.Latency.Range.ms1000
        )
    }
}
