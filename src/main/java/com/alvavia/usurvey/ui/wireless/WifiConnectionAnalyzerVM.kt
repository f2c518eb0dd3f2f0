/*
 * Turns a Wi-Fi connection manager's streams into LiveData for an analyzer screen: a signal chart
 * built from state history, texts for the current SSID, BSSID, signal strength and quality, and a
 * newest-first list of connection events. Each property maps one manager Flowable on its own. The
 * four current-state texts all read connectionState and hide a field when the link is down or the
 * value is absent. Shared state is limited to the date formatter used while building the history
 * list and the keep-screen-on subscription started in onViewModelCreated.
 */
package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.toLiveData
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.app.wireless.wifi.analyzer.WifiConnectionAnalyzer
import com.alvavia.usurvey.ui.app.wireless.wifi.analyzer.WifiConnectionHistoryAdapter
import com.alvavia.usurvey.ui.extensions.viewmodel.qualityColored
import com.alvavia.usurvey.ui.extensions.viewmodel.textValueDownload
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnits
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnitsColored
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import io.reactivex.Flowable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class WifiConnectionAnalyzerVM(
    wifiConnection: WifiConnection.Manager,
    val uiStateManager: AppUIStateManager
) : WifiConnectionAnalyzer.VM() {

    override val toolbarModel = Flowable.just(
        ReactiveToolbar.Model<WifiConnectionAnalyzer.Request>(
            title = Text.Resource(R.string.wifi_analyzer_title),
            menu = listOf()
        )
    ).toLiveData()

    /**
     * Each emission rebuilds the whole chart. Samples without a dBm value (disconnected, or
     * connected with no strength) end the current line, so gaps show as breaks. For example,
     * Connected(-60), Connected(-62), Disconnected, Connected(-70) gives two segments: one with y
     * values -60 and -62, and one with -70. Runs of several disconnected samples add no empty
     * segments because of the isNotEmpty check.
     */
    override val wirelessChart = wifiConnection.connectionStateHistory
        .map<WirelessChart.Model> { connectionHistory ->
            var lastTimestamp = System.currentTimeMillis()
            var lineSegments: ArrayList<WirelessChart.LineSegment> = ArrayList()
            var lineSegment: ArrayList<Pair<Float, Float>> = ArrayList()
            connectionHistory.forEach { timestampedState ->
                val signalStrength = (timestampedState.value as? WifiConnection.State.Connected)?.signalStrength?.dbm
                if (signalStrength != null) {
                    // The offset is relative to when the mapping runs, so older samples get more
                    // negative x. A sample from 10 s earlier gives -10000 when the timestamps are
                    // in milliseconds.
                    val x = (timestampedState.timestamp - lastTimestamp).toFloat()
                    val y = signalStrength.toFloat()
                    lineSegment.add(Pair(x, y))
                } else {
                    if (lineSegment.isNotEmpty()) {
                        lineSegments.add(WirelessChart.LineSegment(lineSegment))
                        // Starts a new list for the next run of connected samples.
                        lineSegment = ArrayList()
                    }
                }
            }
            // Flushes the run still open when the loop ends. Without this, the newest stretch of
            // signal, which is usually the current connection, would never be drawn.
            if (lineSegment.isNotEmpty()) {
                lineSegments.add(WirelessChart.LineSegment(lineSegment))
                lineSegment = ArrayList()
            }
            WirelessChart.Model.Available(WirelessChart.Type.WIFI_SIGNAL, lineSegments)
        }
        .onBackpressureLatest()
        .toLiveData()

    override val ssid = wifiConnection.connectionState
        .map { wifiState ->
            when (wifiState) {
                is WifiConnection.State.Connected -> {
                    // A connected network with a null SSID shows a placeholder string rather than
                    // being hidden.
                    when (val ssid = wifiState.ssid) {
                        null -> Text.Resource(com.alvavia.usurvey.ui.R.string.ssid_hidden)
                        else -> Text.String(ssid)
                    }
                }
                is WifiConnection.State.Disconnected -> Text.Resource(com.alvavia.usurvey.ui.R.string.wifi_analyzer_disconnected)
            }
        }
        .toLiveData()

    override val bssid = wifiConnection.connectionState
        .map { wifiState ->
            when (wifiState) {
                is WifiConnection.State.Connected -> {
                    // Unlike the SSID, a missing BSSID hides the field. The address is formatted
                    // with ":" between its parts.
                    when (val bssid = wifiState.bssid) {
                        null -> Text.Hidden
                        else -> Text.String(bssid.format(":"))
                    }
                }
                is WifiConnection.State.Disconnected -> Text.Hidden
            }
        }
        .toLiveData()

    override val signalStrength = wifiConnection.connectionState
        .map { wifiState ->
            when (wifiState) {
                is WifiConnection.State.Connected -> {
                    // Signal strength and quality below hide together whenever the strength is
                    // null.
                    when (val signalStrength = wifiState.signalStrength) {
                        null -> Text.Hidden
                        else -> signalStrength.textWithUnits(Dimension.Sp(24), Dimens.TEXT_SIZE_COMMON, null)
                    }
                }
                is WifiConnection.State.Disconnected -> Text.Hidden
            }
        }
        .toLiveData()

    override val signalQuality = wifiConnection.connectionState
        .map { wifiState ->
            when (wifiState) {
                is WifiConnection.State.Connected -> {
                    when (val signalStrength = wifiState.signalStrength) {
                        null -> Text.Hidden
                        else -> signalStrength.qualityColored
                    }
                }
                is WifiConnection.State.Disconnected -> Text.Hidden
            }
        }
        .toLiveData()

    /**
     * "H:mm:ss" is a 24-hour time without a leading zero on the hour, e.g. 9:05:07. It is only
     * used inside the signalHistory mapping.
     */
    private val dateFormat = SimpleDateFormat("H:mm:ss", Locale.getDefault())

    /**
     * Each emission rebuilds the full list from every event. Only NetworkChange, Roaming and
     * Disconnected events become rows. Recording start and stop events are skipped.
     */
    override val signalHistory = wifiConnection.connectionEvents
        .map { connectionEvents ->
            buildList<WifiConnectionHistoryAdapter.Item> {
                connectionEvents.forEach { (timestamp, event) ->
                    if (event is WifiConnection.Event.AccessPoint.Connected.NetworkChange || event is WifiConnection.Event.AccessPoint.Connected.Roaming || event is WifiConnection.Event.AccessPoint.Disconnected) {
                        // The divider inserted after this row reuses the same id string.
                        val eventId = event.hashCode().toString()

                        // For Disconnected events this is the state just before the link dropped,
                        // so the row still shows the network that was lost.
                        val lastState = event.lastState()

                        // If lastState is null, every field on the row is hidden, but the badge
                        // and time still appear.
                        val ssid = lastState?.ssid?.let { Text.String(it) } ?: Text.Hidden
                        val bssid = lastState?.bssid?.let { Text.String(it.format(":")) } ?: Text.Hidden
                        val signalStrength = lastState?.signalStrength
                            ?.textWithUnitsColored
                            ?: Text.Hidden
                        val downloadRate = lastState?.rate
                            ?.textValueDownload()
                            ?: Text.Hidden
                        val eventTypeBadge = getEventTypeBadge(event)
                        val date = Text.String(dateFormat.format(Date(timestamp)))

                        // newest events first, separated by dividers
                        add(
                            0,
                            WifiConnectionHistoryAdapter.Item.Event(
                                id = eventId,
                                title = ssid,
                                badges = listOf(eventTypeBadge),
                                subtitle = bssid,
                                valuePrimary = signalStrength,
                                valueSecondary = downloadRate,
                                timestamp = date
                            )
                        )
                        // Each new row goes to index 0, and a divider is then placed right after
                        // it. Tracing three events: [E1], then [E2, E1] becomes [E2, D2, E1], then
                        // [E3, D3, E2, D2, E1]. The size check stops a divider from appearing
                        // above the first row.
                        if (size > 1) add(1, WifiConnectionHistoryAdapter.Item.Divider(eventId))
                    } else if (event is WifiConnection.Event.Recording.Started) {
                        // nothing
                    } else if (event is WifiConnection.Event.Recording.Stopped) {
                        // nothing
                    }


                }
            }
        }
        .toLiveData()

    /**
     * The recording branches only keep the when exhaustive. signalHistory never passes those
     * events here.
     */
    private fun getEventTypeBadge(event: WifiConnection.Event): SimpleBadge.Model.Outlined {
        return SimpleBadge.Model.Outlined(
            when (event) {
                is WifiConnection.Event.AccessPoint.Connected.NetworkChange -> Text.Resource(com.alvavia.usurvey.ui.R.string.fragment_site_detail_wifi_link_analyzer_events_connected)
                is WifiConnection.Event.AccessPoint.Connected.Roaming -> Text.Resource(com.alvavia.usurvey.ui.R.string.fragment_site_detail_wifi_link_analyzer_events_roaming)
                is WifiConnection.Event.AccessPoint.Disconnected -> Text.Resource(com.alvavia.usurvey.ui.R.string.fragment_site_detail_wifi_link_analyzer_events_disconnected)
                is WifiConnection.Event.Recording.Started -> Text.Hidden
                is WifiConnection.Event.Recording.Stopped -> Text.Hidden
            }
        )
    }

    /**
     * The cast turns any non-Connected target state into null, so callers only ever see a
     * connected snapshot or nothing.
     */
    private fun WifiConnection.Event.lastState(): WifiConnection.State.Connected? = when (this) {
        is WifiConnection.Event.AccessPoint.Connected.NetworkChange -> this.to
        is WifiConnection.Event.AccessPoint.Connected.Roaming -> this.to
        is WifiConnection.Event.AccessPoint.Disconnected -> this.lastState
        is WifiConnection.Event.Recording.Started -> null
        is WifiConnection.Event.Recording.Stopped -> null

    } as? WifiConnection.State.Connected

    /**
     * The keep-screen-on subscription is set up once per view model, not on each view start.
     */
    override fun onViewModelCreated() {
        keepScreenOn()
    }

    private fun keepScreenOn() {
        // Wraps the keep-screen-on token from uiStateManager in a flowable tied to the STARTED
        // lifecycle state.
        val keepScreenOnWhileStarted by lifecycleAwareFlowable(Lifecycle.State.STARTED) {
            uiStateManager.keepScreenOnToken.toFlowable<Unit>()
        }
        // The consumer is empty, so only holding the subscription matters. It is kept until the
        // view model is cleared.
        subscribeObservableUntilCleared(keepScreenOnWhileStarted) { }
    }
}
