/*
 * Turns the realtime connection state and history streams of a WifiConnection into display models
 * for a link analyzer screen: panel visibility, a signal chart, a list of connection events, and
 * the SSID, BSSID, link speed and signal texts. All three source streams are built with
 * lifecycleAwareObservable bound to Lifecycle.State.STARTED. The current-state stream feeds the
 * visibility and text methods, and the history stream feeds the chart and the event list. The
 * chart builder splits the signal line into consecutive colored data sets wherever the signal
 * strength class changes.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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
import com.alvavia.usurvey.model.network.wifi.WifiConnection.HistoryItem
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

class WifiConnectionFragmentModelImpl(
    val wifiConnection: WifiConnection,
    val uiStateManager: AppUIStateManager
) : WifiConnectionFragmentModel() {

    /**
     * The y axis range comes from passing the weakest and strongest SignalStrength dBm values
     * through the same translation used for every chart entry, so plotted points fall inside it.
     */
    private val chartYAxisMin = SignalChartUtils.translateSignalToChartValue(SignalStrength.MIN.dbm)
    private val chartYAxisMax = SignalChartUtils.translateSignalToChartValue(SignalStrength.MAX.dbm)

    private val defaultVisibility = VisibilityState(Visibility.VISIBLE)

    /**
     * The shared current-state stream read by visibilityModel, ssid, bssid, linkSpeed and signal.
     */
    private val connectionState by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        wifiConnection.observeRealtime()
    }

    /**
     * The shared history stream read by chartModel and linkConnectionEvents, each emission being a
     * full list of HistoryItem.
     */
    private val connectionStateHistory by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        wifiConnection.observeRealtimeHistory()
    }

    /**
     * Its values are never used here; it is only observed, from onViewModelCreated.
     */
    private val keepScreenOnWhileStarted by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        uiStateManager.keepScreenOnToken.toObservable()
    }

    override fun onViewModelCreated() {
        handleKeepScreenOn()
    }

    private fun handleKeepScreenOn() {
        keepScreenOnWhileStarted.observe()
    }

    /**
     * Emits VISIBLE at once, then GONE when the first connection state arrives, and then completes
     * because of take(1); with no state ever emitted, it stays VISIBLE.
     */
    override fun visibilityModel(): Observable<VisibilityState> {
        return connectionState.take(1)
            .map { VisibilityState(Visibility.GONE) }
            .startWith(defaultVisibility)
    }

    /**
     * Every history emission rebuilds the whole model for a sliding 15000 ms window ending at the
     * current time, so the x axis always runs from 0 to 15000 and entries are offsets from the
     * window start.
     */
    override fun chartModel(context: Context): Observable<SignalProgressChartModel> {
        return connectionStateHistory
            .map { signalProgress ->
                SignalProgressChartModel(
                    yAxisMin = chartYAxisMin,
                    yAxisMax = chartYAxisMax,
                    xAxisMin = 0f,
                    xAxisMax = CHART_X_AXIS_LEGTH_MILLIS.toInt(),
                    data = newProgressChartLaneData(
                        context = context,
                        chartXAxisStartTimestamp = System.currentTimeMillis() - CHART_X_AXIS_LEGTH_MILLIS,
                        chartXAxisEndTimestamp = System.currentTimeMillis(),
                        signalProgress = signalProgress
                    ),
                    limitLine = LimitLine(0f, "")
                )
            }
    }

    override fun linkConnectionEvents(context: Context): Observable<List<ConnectionInfoModel>> {
        // The formatter and unit strings are resolved once per call and reused for every emission.
        val timeFormat = SimpleDateFormat("H:mm:ss", Locale.getDefault())
        val dbmUnit = context.getString(R.string.unit_dbm)
        val speedUnit = context.getString(R.string.unit_mbps)
        val roamingTemplate = context.getString(R.string.fragment_site_detail_wifi_link_analyzer_events_roaming_bssid_format)
        return connectionStateHistory
            .map { history -> history.filter { it is HistoryItem.Event } }
            .map { events ->
                val retList = mutableListOf<ConnectionInfoModel>()
                // Each model is inserted at index 0, which reverses the order: events A, B, C
                // become C, B, A.
                events.forEach {
                    // RecordingStarted, RecordingStopped and any other event map to null and are
                    // dropped by the let below.
                    when (it) {
                        is HistoryItem.Event.Connected -> ConnectionInfoModel.WifiConnectionItemModel(
                            timestamp = it.timestamp,
                            eventTime = timeFormat.format(Date(it.timestamp)),
                            ssid = it.state.ssid ?: context.getString(R.string.not_available),
                            bssid = it.state.bssid ?: context.getString(R.string.not_available),
                            speed = it.state.linkSpeedMbps
                                ?.let { UnitSpannable.new(context, "$it", speedUnit, valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Value, unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Unit) }
                                ?: context.getString(R.string.not_available),
                            signal = UnitSpannable.new(context, "${it.state.signalStrength?.dbm}", dbmUnit, valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Value, unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Unit)
                        )
                        is HistoryItem.Event.Disconnected -> ConnectionInfoModel.WifiDisconnectedModel(
                            timestamp = it.timestamp,
                            eventTime = timeFormat.format(Date(it.timestamp)),
                            ssid = if (it.lastConnectedState?.connected == true)
                                it.lastConnectedState?.ssid ?: context.getString(R.string.not_available)
                            else
                                context.getString(R.string.not_available)
                        )
                        is HistoryItem.Event.Roaming -> ConnectionInfoModel.WifiRoamingItemModel(
                            timestamp = it.timestamp,
                            ssid = it.to.ssid ?: context.getString(R.string.not_available),
                            bssid = String.format(roamingTemplate, it.from.bssid ?: context.getString(R.string.not_available), it.to.bssid ?: context.getString(R.string.not_available)),
                            speed = it.from.linkSpeedMbps
                                ?.let { UnitSpannable.new(context, "$it", speedUnit, valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Value, unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Speed_Unit) }
                                ?: context.getString(R.string.not_available),
                            signal = it.from.signalStrength
                                ?.let { UnitSpannable.new(context, "${it.dbm}", dbmUnit, valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Value, unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Event_Signal_Unit) }
                                ?: context.getString(R.string.not_available),
                            eventTime = timeFormat.format(Date(it.timestamp))
                        )
                        is HistoryItem.Event.RecordingStarted -> null
                        is HistoryItem.Event.RecordingStopped -> null
                        else -> null
                    }?.let { model -> retList.add(0, model) }
                }
                retList
            }
    }

    override fun ssid(context: Context): Observable<CharSequence> {
        return connectionState
            .map {
                val ssid = it.ssid
                when {
                    // A blank SSID or a disconnected state shows the disconnected text, even when
                    // an SSID string is present.
                    it.connected && ssid != null && !ssid.isBlank() -> ssid
                    else -> context.getString(R.string.wifi_analyzer_disconnected)
                }
            }
    }

    override fun bssid(context: Context): Observable<CharSequence> {
        // A missing BSSID becomes an empty string rather than a placeholder.
        return connectionState.map { it.bssid ?: "" }
    }

    override fun linkSpeed(context: Context): Observable<CharSequence> {
        return connectionState
            .map {
                val linkSpeed = it.linkSpeedMbps
                when {
                    // The speed is filled into the resource's format template, and nothing is
                    // shown when the speed is unknown.
                    linkSpeed != null -> context.getString(R.string.wifi_analyzer_link_speed).format(linkSpeed)
                    else -> ""
                }
            }
    }

    override fun signal(context: Context): Observable<SignalViewModel> {
        val dbmUnitText = context.getString(R.string.unit_dbm)
        return connectionState
            .map { NullableValue(it.signalStrength) }
            .map { (strength) ->
                if (strength != null) {
                    // The hint text and the background color both come from the strength value
                    // itself.
                    SignalViewModel(
                        text = UnitSpannable.new(value = "${strength.dbm}", unit = dbmUnitText, valueTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Signal_Value, unitTextAppearance = R.style.TextAppearance_Wifiman_Wifi_LinkAnalyzer_Signal_Unit),
                        hint = context.getString(strength.textResource),
                        background = newSignalBackground(strength.getColor(context))
                    )
                } else {
                    // With no strength, the badge uses the Unavailable color and an empty hint.
                    SignalViewModel(
                        text = context.getString(R.string.not_available),
                        hint = "",
                        background = newSignalBackground(SignalStrength.Unavailable.getColor(context))
                    )
                }
            }
    }

    private fun newSignalBackground(color: Int): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes this radius in pixels, not dp.
            cornerRadius = 12f
        }
    }

    /**
     * Returns null when no history item falls in the window, so the chart gets no data.
     */
    private fun newProgressChartLaneData(
        context: Context,
        chartXAxisStartTimestamp: Long,
        chartXAxisEndTimestamp: Long,
        signalProgress: List<HistoryItem>
    ): LineData? {
        val chartDataSetEntries = mutableListOf<Entry>()
        val chartDataSets = mutableListOf<ILineDataSet>()

        // The bounds are inclusive. With a start of 1000 and an end of 16000, an item at 1500 gets
        // x = 500, and items at 999 or 16001 are dropped.
        signalProgress
            .filterNot { it.timestamp < chartXAxisStartTimestamp || it.timestamp > chartXAxisEndTimestamp }
            .forEachIndexed { index, item ->
                when (item) {
                    is HistoryItem.Result -> Entry(
                        when (index) {
                            0 -> 0f // the first entry is pinned to the start of the x axis
                            else -> (item.timestamp - chartXAxisStartTimestamp).toFloat()
                        },
                        (item.state.signalStrength?.dbm ?: -95)
                            .let { SignalChartUtils.translateSignalToChartValue(it) }
                    )
                    else -> Entry(
                        (item.timestamp - chartXAxisStartTimestamp).toFloat(),
                        SignalStrength.Unavailable.dbm
                            .let { SignalChartUtils.translateSignalToChartValue(it) }
                    )
                }.let { chartDataSetEntries.add(it) }
            }

        if (chartDataSetEntries.isEmpty()) {
            return null
        }

        var chartDataSet: LineDataSet? = null
        // Stays null until the first entry, and is set to the boundary entry's strength after a set
        // closes, so the boundary entry becomes the reference strength of the new set.
        var lastValueSignalStrength: SignalStrength? = null

        // Entries are grouped into runs of the same SignalStrength subclass. A boundary entry
        // closes the old set and also opens the new one, so adjacent segments touch. For strengths
        // Good, Good, Fair, Fair, the first set holds e0, e1, e2 and the second holds e2, e3.
        chartDataSetEntries.forEach {
            // The strength is recovered from the chart value by reversing the y translation, so it
            // matches the value that was plotted.
            val valueSignalStrength = SignalStrength.fromDbm(SignalChartUtils.translateChartValueToSignal(it.y))
            if (lastValueSignalStrength == null) {
                lastValueSignalStrength = valueSignalStrength
            }
            // Strengths are compared by class, not by instance or dBm, so two different readings
            // in the same band stay in one set.
            if (chartDataSet != null && valueSignalStrength::class != lastValueSignalStrength!!::class) {
                // add this entry to the current chart data set and close it
                chartDataSet!!.addEntry(it)
                chartDataSets.add(chartDataSet!!)
                chartDataSet = null
                lastValueSignalStrength = valueSignalStrength
            }
            if (chartDataSet == null) {
                chartDataSet = LineDataSet(mutableListOf(), "")
                    .apply {
                        lineWidth = CHART_LINE_WIDTH_DP
                        // Each set takes its line and fill colors from the strength of the entry
                        // that opened it.
                        color = valueSignalStrength.getColor(context)
                        fillColor = valueSignalStrength.getColorLight(context)
                        setDrawFilled(true)
                        setDrawCircles(false)
                        axisDependency = YAxis.AxisDependency.RIGHT
                    }
            }
            chartDataSet!!.addEntry(it)
        }

        // The last open set is never closed inside the loop, so it is added here.
        chartDataSet?.let { chartDataSets.add(it) }

        return LineData(chartDataSets)
            .apply {
                // Per-point value labels are turned off for every set.
                setDrawValues(false)
            }
    }

    companion object {
        private const val CHART_LINE_WIDTH_DP = 1f

        /**
         * The chart window length: 15000 ms, which is 15 seconds of history.
         */
        private const val CHART_X_AXIS_LEGTH_MILLIS = 15000
    }

}
