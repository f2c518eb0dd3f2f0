/*
 * Turns the chart types that can be shown and the resolved selection into the section picker
 * model. The picker is visible with both when a type is selected and hidden otherwise.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.view.section.SectionController
import io.reactivex.functions.Function

internal object ChartSelectionMapper : Function<Pair<List<Dashboard.WirelessChartType>, NullableValue<Dashboard.WirelessChartType>>, SectionController.Model<Dashboard.WirelessChartType>> {
    override fun apply(t1: Pair<List<Dashboard.WirelessChartType>, NullableValue<Dashboard.WirelessChartType>>): SectionController.Model<Dashboard.WirelessChartType> {
        val (availableSections, selectedSectionOptional) = t1

        // The selection is null only when no chart type is available, because
        // SelectedChartTypeMapper falls back to firstOrNull of the list.
        return if (selectedSectionOptional.value != null) {
            val selectedSection = selectedSectionOptional.value!!
            SectionController.Model.Visible(selectedSection, availableSections)
        } else {
            SectionController.Model.Hidden()
        }
    }
}
