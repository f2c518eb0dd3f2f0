/*
 * Builds the ordered list of pickable chart types from the Wi-Fi state and the two SIM states.
 * Each type is added only when Wi-Fi is Connected or that SIM is Active, and the list is empty
 * when none qualify.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import io.reactivex.functions.Function3

internal object ChartTypeCombiner : Function3<WifiConnection.State, CellSignal.SimState, CellSignal.SimState, List<Dashboard.WirelessChartType>> {
    override fun apply(
            t1: WifiConnection.State,
            t3: CellSignal.SimState,
            t4: CellSignal.SimState
    ): List<Dashboard.WirelessChartType> = mutableListOf<Dashboard.WirelessChartType>().apply {
        // Order matters: Wi-Fi goes first, then the primary SIM, then the secondary SIM. The
        // selection falls back to the first entry, so Wi-Fi wins whenever it is connected.
        if (t1 is WifiConnection.State.Connected) {
            add(Dashboard.WirelessChartType.WIFI_SIGNAL)
        }

        if (t3 is CellSignal.SimState.Available.Active) {
            add(Dashboard.WirelessChartType.CELL_SIGNAL_SIM_PRIMARY)
        }

        if (t4 is CellSignal.SimState.Available.Active) {
            add(Dashboard.WirelessChartType.CELL_SIGNAL_SIM_SECONDARY)
        }
    }
}
