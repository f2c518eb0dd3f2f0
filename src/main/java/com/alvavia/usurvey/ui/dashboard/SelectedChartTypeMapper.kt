/*
 * Resolves the requested chart type against the available list. A request that is null or not in
 * the list becomes the first available type, or null when the list is empty. Example: a
 * WIFI_SIGNAL request with [CELL_SIGNAL_SIM_PRIMARY] gives CELL_SIGNAL_SIM_PRIMARY.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import io.reactivex.functions.Function

internal object SelectedChartTypeMapper : Function<Pair<NullableValue<Dashboard.WirelessChartType>, List<Dashboard.WirelessChartType>>, NullableValue<Dashboard.WirelessChartType>> {
    override fun apply(t1: Pair<NullableValue<Dashboard.WirelessChartType>, List<Dashboard.WirelessChartType>>): NullableValue<Dashboard.WirelessChartType> {
        val (selectedTypeOptional, availableTypes) = t1

        return if (selectedTypeOptional.value !in availableTypes) {
            NullableValue(availableTypes.firstOrNull())
        } else {
            selectedTypeOptional
        }
    }
}
