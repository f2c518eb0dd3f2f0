/*
 * Builds the display models for the Wi-Fi link analyzer screen from the connection's live state
 * and its history. One current-state stream feeds the SSID, BSSID, link speed, signal tile and the
 * visibility switch. A history stream feeds both the signal chart and the newest-first list of
 * connection events. All three source streams are created through lifecycleAwareObservable with
 * Lifecycle.State.STARTED. The keep-screen-on token is subscribed once, when the view model is
 * created.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.lifecycle.Lifecycle

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorLight
import com.alvavia.usurvey.ui.extensions.viewmodel.textResource
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.chart.channels.SignalChartUtils
import com.alvavia.usurvey.utility.UnitSpannable

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WifiLinkAnalyzerVM(
    val wifiConnection: WifiConnection,
    val uiStateManager: AppUIStateManager
) : WifiLinkAnalyzer.VM() {

    /**
     * Both axis bounds go through the same translateSignalToChartValue as every plotted point, so
     * the chart's Y range and its entries share one scale.
     */
    private val chartYAxisMin = SignalChartUtils.translateSignalToChartValue(SignalStrength.MIN.dbm)
    private val chartYAxisMax = SignalChartUtils.translateSignalToChartValue(SignalStrength.MAX.dbm)

    private val defaultVisibility = WifiLinkAnalyzer.VisibilityState(Visibility.VISIBLE)

    /**
     * Single source for ssid, bssid, linkSpeed, signal and visibilityModel; each of those maps it
     * independently.
     */
    private val connectionState by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        wifiConnection.observeRealtime()
    }

    /**
     * Each emission is a whole list of HistoryItem, and both chartModel and linkConnectionEvents
     * rebuild their output from that full list every time.
     */
    private val connectionStateHistory by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        wifiConnection.observeRealtimeHistory()
    }

    /**
     * The token is exposed only as an observable here, so its effect comes from being subscribed,
     * not from any emitted value.
     */
    private val keepScreenOnWhileStarted by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        uiStateManager.keepScreenOnToken.toObservable()
    }

    override fun onViewModelCreated() {
        handleKeepScreenOn()
    }

    /**
     * Only subscribes; emitted values are not used anywhere in this class.
     */
    private fun handleKeepScreenOn() = observe(keepScreenOnWhileStarted)

    /**
     * Emits VISIBLE at once, then GONE when the first connection state arrives; take(1) means GONE
     * is emitted at most once and the stream then completes.
     */
    override fun visibilityModel(): Observable<WifiLinkAnalyzer.VisibilityState> = connectionState
        .take(1)
        .map { WifiLinkAnalyzer.VisibilityState(Visibility.GONE) }
        .startWith(defaultVisibility)

    /**
     * The chart is rebuilt on every history emission, with a 15-second window ending now; for
     * example, at now = 100000 the window covers timestamps 85000 through 100000 and X values run
     * from 0 to 15000.
     */
    override fun chartModel(context: Context): Observable<WifiLinkAnalyzer.SignalProgressChartModel> = connectionStateHistory
        .map {
            WifiLinkAnalyzer.SignalProgressChartModel(
                chartYAxisMin = chartYAxisMin,
                chartYAxisMax = chartYAxisMax,
                chartXAxisStart = 0F,
                chartXAxisLengthInMillis = CHART_X_AXIS_LEGTH_MILLIS.toLong(),
                chartData = newProgressChartLaneData(
                    context = context,
                    chartXAxisStartTimestamp = System.currentTimeMillis() - CHART_X_AXIS_LEGTH_MILLIS,
                    chartXAxisEndTimestamp = System.currentTimeMillis(),
                    signalProgress = it
                ),
                limitLine = LimitLine(0F, "")
            )
        }


    /**
     * String resources and the time formatter are resolved once per call, outside the map, and
     * reused for every history emission.
     */
    override fun linkConnectionEvents(context: Context): Observable<List<WifiLinkAnalyzer.ConnectionInfoModel>> {

        // Pattern H:mm:ss gives a 24-hour time without a leading zero on the hour, e.g. 9:05:07.
        val timeFormat = SimpleDateFormat("H:mm:ss", Locale.getDefault())

        val unitDbm = context.getString(R.string.unit_dbm)
        val unitMbps = context.getString(R.string.unit_mbps)
        val roamingBssidFormat = context.getString(R.string.fragment_site_detail_wifi_link_analyzer_events_roaming_bssid_format)

        return connectionStateHistory
            .map { it.filterIsInstance<WifiConnection.HistoryItem.Event>() }
            .map { history ->
                var thisItem: WifiLinkAnalyzer.ConnectionInfoModel? = null
                // Items are prepended, so the output is the reverse of the history order:
                // [Connected, Roaming, Disconnected] becomes [Disconnected, Roaming, Connected].
                val items: MutableList<WifiLinkAnalyzer.ConnectionInfoModel> = mutableListOf()

                history.forEach { item ->
                    when (item) {
                        is WifiConnection.HistoryItem.Event.Connected -> {
                            // Any missing SSID, BSSID, speed or signal falls back to the
                            // not_available text instead of leaving the field empty.
                            thisItem = WifiLinkAnalyzer.ConnectionInfoModel.WifiConnectionItemModel(
                                timestamp = item.timestamp,
                                time = timeFormat.format(Date(item.timestamp)),
                                ssid = item.state.ssid ?: context.getString(R.string.not_available),
                                bssid = item.state.bssid ?: context.getString(R.string.not_available),
                                linkSpeed = item.state.linkSpeedMbps?.let {
                                    UnitSpannable.new(
                                        context,
                                        "$it",
                                        unitMbps,
                                        valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Value,
                                        unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Unit
                                    )
                                } ?: context.getString(R.string.not_available),
                                signal = item.state.signalStrength?.let {
                                    UnitSpannable.new(
                                        context,
                                        "${it.dbm}",
                                        unitDbm,
                                        valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Value,
                                        unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Unit
                                    )
                                } ?: context.getString(R.string.not_available)
                            )
                        }

                        is WifiConnection.HistoryItem.Event.Disconnected -> {
                            // The SSID is shown only when the last known state was actually
                            // connected; otherwise not_available is used.
                            thisItem = WifiLinkAnalyzer.ConnectionInfoModel.WifiDisconnectedModel(
                                timestamp = item.timestamp,
                                time = timeFormat.format(Date(item.timestamp)),
                                ssid = item.lastConnectedState?.takeIf { it.connected }?.ssid
                                    ?: context.getString(R.string.not_available)
                            )
                        }

                        is WifiConnection.HistoryItem.Event.Roaming -> {
                            // SSID comes from the target state, both BSSIDs fill the roaming
                            // format in from-then-to order, while link speed and signal are taken
                            // from the state being left.
                            thisItem = WifiLinkAnalyzer.ConnectionInfoModel.WifiRoamingItemModel(
                                timestamp = item.timestamp,
                                ssid = item.to.ssid ?: context.getString(R.string.not_available),
                                bssids = String.format(
                                    roamingBssidFormat,
                                    item.from.bssid ?: context.getString(R.string.not_available),
                                    item.to.bssid ?: context.getString(R.string.not_available)
                                ),
                                linkSpeed = item.from.linkSpeedMbps?.let { linkSpeed ->
                                    UnitSpannable.new(
                                        context,
                                        "$linkSpeed",
                                        unitMbps,
                                        valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Value,
                                        unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Unit
                                    )
                                } ?: context.getString(R.string.not_available),
                                signal = item.from.signalStrength?.let {
                                    UnitSpannable.new(
                                        context,
                                        "${it.dbm}",
                                        unitDbm,
                                        valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Value,
                                        unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Unit
                                    )
                                } ?: context.getString(R.string.not_available),
                                time = timeFormat.format(Date(item.timestamp))
                            )
                        }

                        is WifiConnection.HistoryItem.Event.RecordingStarted -> {
                            // ignore
                        }
                        is WifiConnection.HistoryItem.Event.RecordingStopped -> {
                            // ignore
                        }
                    }
                    // Clearing thisItem is required: without it, an ignored RecordingStarted or
                    // RecordingStopped event would add the previous event a second time.
                    thisItem?.let {
                        items.add(0, it)
                        thisItem = null
                    }
                }

                items
            }
    }

    override fun ssid(context: Context): Observable<CharSequence> = connectionState
        .map {
            when {
                // A connected state with a null or blank SSID also shows the disconnected text.
                it.connected && !it.ssid.isNullOrBlank() -> it.ssid
                else -> context.getString(R.string.wifi_analyzer_disconnected)
            }
        }

    /**
     * A null BSSID becomes an empty string so the stream never carries null.
     */
    override fun bssid(context: Context): Observable<CharSequence> = connectionState
        .map { it.bssid ?: "" }

    override fun linkSpeed(context: Context): Observable<CharSequence> = connectionState
        .map {
            // Speed is formatted through the unit_mbps_format resource; a missing speed yields an
            // empty string.
            it.linkSpeedMbps?.let { speed ->
                String.format(context.getString(R.string.unit_mbps_format), speed)
            } ?: ""
        }


    override fun signal(context: Context): Observable<WifiLinkAnalyzer.SignalViewModel> {

        val unitDbm = context.getString(R.string.unit_dbm)

        // Wrapping in NullableValue lets a missing signal travel through RxJava, whose map may not
        // return null; the destructuring below unwraps it again.
        return connectionState
            .map { NullableValue(it.signalStrength) }
            .map { (signal) ->
                when (signal) {
                    // A missing signal still gets a tile: not_available title, empty subtitle and
                    // the Unavailable color.
                    null -> WifiLinkAnalyzer.SignalViewModel(
                        title = context.getString(R.string.not_available),
                        subtitle = "",
                        background = newSignalBackground(SignalStrength.Unavailable.getColor(context))
                    )
                    else -> WifiLinkAnalyzer.SignalViewModel(
                        title = UnitSpannable.new(
                            null,
                            "${signal.dbm}",
                            unitDbm,
                            valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Signal_Value,
                            unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Signal_Unit
                        ),
                        subtitle = context.getString(signal.textResource),
                        background = newSignalBackground(signal.getColor(context))
                    )
                }
            }
    }


    /**
     * Each call creates a new rounded rectangle; cornerRadius on GradientDrawable is in pixels,
     * not dp.
     */
    private fun newSignalBackground(color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 12F
    }

    /**
     * Works in two passes: first turns history items inside the window into chart entries, then
     * splits those entries into consecutive data sets colored by signal category. Returns null
     * when no item falls inside the window.
     */
    private fun newProgressChartLaneData(
        context: Context,
        chartXAxisStartTimestamp: Long,
        chartXAxisEndTimestamp: Long,
        signalProgress: List<WifiConnection.HistoryItem>
    ): LineData? {
        val laneEntries = ArrayList<Entry>()
        val laneDataSets = ArrayList<LineDataSet>()

        signalProgress
            .filter {
                // The range is inclusive at both ends, so items exactly at the window edges are
                // kept.
                it.timestamp in chartXAxisStartTimestamp..chartXAxisEndTimestamp
            }.forEachIndexed { idx, event ->
                when (event) {
                    is WifiConnection.HistoryItem.Result -> {
                        // The first filtered item, if it is a Result, is pinned to X = 0 so the
                        // line starts at the left edge; with the window starting at 85000 and the
                        // first sample at 86200, it is drawn at 0 instead of 1200.
                        val durationLength = if (idx == 0) {
                            0f
                        } else {
                            event.timestamp - chartXAxisStartTimestamp
                        }
                        // A result without a signal is plotted at NO_SIGNAL_DB (-95 dBm).
                        val dbm = event.state.signalStrength?.dbm ?: NO_SIGNAL_DB
                        val value = SignalChartUtils.translateSignalToChartValue(dbm)
                        laneEntries.add(Entry(durationLength.toFloat(), value))
                    }
                    else -> {
                        // Every non-Result item, such as a connect or roaming event, is plotted at
                        // its own time with the Unavailable signal value.
                        laneEntries.add(Entry(
                            (event.timestamp - chartXAxisStartTimestamp).toFloat(),
                            SignalChartUtils.translateSignalToChartValue(SignalStrength.Unavailable.dbm)
                        ))
                    }
                }
            }

        if (laneEntries.isEmpty()) {
            return null
        }

        var set: LineDataSet? = null
        var lastSignalStrength: SignalStrength? = null

        // a new data set is started whenever the signal strength category changes
        for (entry in laneEntries) {
            // The chart value is translated back to dBm only to find the entry's SignalStrength
            // category.
            val dbm = SignalChartUtils.translateChartValueToSignal(entry.y)
            val signal = SignalStrength.fromDbm(dbm)

            // The first entry seeds the category, so it never counts as a change.
            if (lastSignalStrength == null) {
                lastSignalStrength = signal
            }

            // The entry where the category changes is added to the closing set and also starts the
            // next one, so segments meet without a gap: for entries A(good), B(good), C(poor) the
            // first set holds A, B, C and the second starts with C.
            if (set != null && signal::class != lastSignalStrength!!::class) {
                set.addEntry(entry)
                laneDataSets.add(set)
                set = null
                // The current entry's category becomes the last category for the set that starts
                // next.
                lastSignalStrength = signal
            }

            // A new set takes its line and fill colors from the category of the entry that opens
            // it and is drawn against the right Y axis.
            if (set == null) {
                set = LineDataSet(ArrayList(), "")
                set.lineWidth = CHART_LINE_WIDTH_DP
                set.color = signal.getColor(context)
                set.fillColor = signal.getColorLight(context)
                set.setDrawFilled(true)
                set.setDrawCircles(false)
                set.axisDependency = YAxis.AxisDependency.RIGHT
            }
            set?.addEntry(entry)
        }

        // The last set is still open after the loop and must be added here, or the newest segment
        // would be lost.
        set?.let { laneDataSets.add(it) }

        // LineDataSet implements ILineDataSet, so the list can be handed to LineData; per-point
        // value labels are turned off.
        return LineData(laneDataSets as List<ILineDataSet>).apply {
            setDrawValues(false)
        }
    }

    companion object {
        /**
         * Width of the chart's time window in milliseconds (15 seconds), used both for the X-axis
         * length and for filtering history.
         */
        private const val CHART_X_AXIS_LEGTH_MILLIS = 15000
        private const val CHART_LINE_WIDTH_DP = 1F
        /**
         * Fallback dBm for results that carry no signal strength.
         */
        private const val NO_SIGNAL_DB = -95
    }

}
