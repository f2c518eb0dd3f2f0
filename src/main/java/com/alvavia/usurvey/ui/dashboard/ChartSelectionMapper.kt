package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.usurvey.ui.view.selection.SelectionState
import common.core.lib.rx.util.value.NullableValue
import io.reactivex.functions.Function

/**
 * The resolved selection is null only when no section was available at resolve time. In that case
 * the list is dropped and None is shown.
 */
internal object ChartSelectionMapper : Function<Pair<List<Dashboard.ChartSection>, NullableValue<Dashboard.ChartSection>>, SelectionState<Dashboard.ChartSection>> {
    override fun apply(t1: Pair<List<Dashboard.ChartSection>, NullableValue<Dashboard.ChartSection>>): SelectionState<Dashboard.ChartSection> {
        val (availableSections, selectedSectionOptional) = t1

        return if (selectedSectionOptional.value != null) {
            val selectedSection = selectedSectionOptional.value!!
            SelectionState.Selected(selectedSection, availableSections)
        } else {
            SelectionState.None()
        }
    }
}
