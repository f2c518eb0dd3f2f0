package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.logic.cellular.SimConnectionState
import com.alvavia.usurvey.logic.statistics.DeviceConnectionInfo
import com.alvavia.usurvey.logic.wifi.connection.WifiConnectionState
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import io.reactivex.functions.Function4

/**
 * Lists the sections that have data to chart, always in the order Wi-Fi, primary SIM, secondary
 * SIM. The first entry becomes the default selection, so this order decides which chart opens
 * first.
 */
internal object ChartTypeCombiner : Function4<WifiConnectionState, DeviceConnectionInfo, SimConnectionState, SimConnectionState, List<Dashboard.ChartSection>> {
    override fun apply(
            t1: WifiConnectionState,
            t2: DeviceConnectionInfo,
            t3: SimConnectionState,
            t4: SimConnectionState
    ): List<Dashboard.ChartSection> = mutableListOf<Dashboard.ChartSection>().apply {
        if (t1 is WifiConnectionState.WifiConnected) {
            add(Dashboard.ChartSection.WIFI_SIGNAL)
        }

        if (t3 is SimConnectionState.Cell.Connected) {
            add(Dashboard.ChartSection.CELL_SIGNAL_SIM_PRIMARY)
        }

        if (t4 is SimConnectionState.Cell.Connected) {
            add(Dashboard.ChartSection.CELL_SIGNAL_SIM_SECONDARY)
        }
    }
}
