package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.usurvey.ui.resources.Text
import com.alvavia.usurvey.ui.view.button.ActionButton
import com.alvavia.usurvey.ui.view.cellular.permission.card.PermissionCardState
import common.core.lib.rx.util.value.NullableValue
import io.reactivex.functions.Function

/**
 * The card appears only when a cellular chart is selected and PHONE_STATE is not granted. A Wi-Fi
 * selection or no selection always hides it.
 */
internal object CellPermissionStateMapper : Function<Pair<NullableValue<Dashboard.ChartSection>, Boolean>, PermissionCardState> {
    override fun apply(t1: Pair<NullableValue<Dashboard.ChartSection>, Boolean>): PermissionCardState {
        val (chartSelected, permissionGranted) = t1

        return when (chartSelected.value) {
            Dashboard.ChartSection.CELL_SIGNAL_SIM_PRIMARY, Dashboard.ChartSection.CELL_SIGNAL_SIM_SECONDARY -> {
                if (!permissionGranted) {
                    PermissionCardState.Card(
                            Text.Resource(R.string.cell_signal_permission_description),
                            ActionButton.ActionButtonImpl(
                                    Text.Resource(R.string.cell_signal_permission_request),
                                    enabled = true
                            )
                    )
                } else {
                    PermissionCardState.Hidden
                }
            }
            else -> PermissionCardState.Hidden
        }
    }
}
