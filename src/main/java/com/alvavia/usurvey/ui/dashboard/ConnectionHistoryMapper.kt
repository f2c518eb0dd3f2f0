/*
 * Converts the Wi-Fi connection history into chart lines. The x value is sample time minus now in
 * milliseconds, and the y value is the connected signal's dbm. Samples without a connected signal
 * split the history into separate segments, so a gap shows as a break in the line.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChart
import io.reactivex.functions.Function

internal object ConnectionHistoryMapper : Function<List<TimelineItem<WifiConnection.State>>, WirelessChart.Model> {
    override fun apply(connectionHistory: List<TimelineItem<WifiConnection.State>>): WirelessChart.Model {
        val now = System.currentTimeMillis()
        val type = WirelessChart.Type.WIFI_SIGNAL

        // Consecutive samples with a signal form one line; a sample without one ends the current line
        val series = mutableListOf<WirelessChart.LineSegment>()
        var points = mutableListOf<Pair<Float, Float>>()
        for (connection in connectionHistory) {
            // This is null unless the state is Connected and carries a signal strength, so any
            // other sample acts as a gap.
            val dbmValue = (connection.value as? WifiConnection.State.Connected)?.signalStrength?.dbm
            if (dbmValue != null) {
                points.add(Pair((connection.timestamp - now).toFloat(), dbmValue.toFloat()))
                continue
            }
            // Example: signals at t1 and t2, then a gap, then t3 give two segments, [t1, t2] and
            // [t3]. Consecutive gaps add nothing because points is already empty.
            if (points.isNotEmpty()) {
                series.add(WirelessChart.LineSegment(points))
                points = mutableListOf()
            }
        }
        // Flushes the trailing run. An empty or all-gap history still yields Available, with no
        // segments.
        if (points.isNotEmpty()) {
            series.add(WirelessChart.LineSegment(points))
        }

        return WirelessChart.Model.Available(type, series)
    }
}
