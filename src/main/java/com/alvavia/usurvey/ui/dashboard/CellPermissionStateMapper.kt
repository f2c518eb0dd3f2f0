/*
 * Decides whether the wireless chart area shows an overlay asking for the phone-state permission.
 * It takes the resolved chart selection and whether that permission is granted.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.content.empty.overlay.ExplainedEmptyOverlay
import io.reactivex.functions.Function

internal object CellPermissionStateMapper : Function<Pair<NullableValue<Dashboard.WirelessChartType>, Boolean>, ExplainedEmptyOverlay.Model> {
    override fun apply(t1: Pair<NullableValue<Dashboard.WirelessChartType>, Boolean>): ExplainedEmptyOverlay.Model {
        val (chartSelected, permissionGranted) = t1

        // Only the two cellular chart types can need the permission. A Wi-Fi selection or no
        // selection at all (null) falls to the else branch and always hides the overlay.
        return when (chartSelected.value) {
            Dashboard.WirelessChartType.CELL_SIGNAL_SIM_PRIMARY, Dashboard.WirelessChartType.CELL_SIGNAL_SIM_SECONDARY -> {
                // When the permission is denied, the overlay carries the explanation text and an
                // enabled request button.
                if (!permissionGranted) {
                    ExplainedEmptyOverlay.Model.Visible(
                            Text.Resource(R.string.cell_signal_permission_description),
                            WMButton.State.Available.Loaded(
                                    Text.Resource(R.string.cell_signal_permission_request),
                                    enabled = true
                            )
                    )
                } else {
                    // When it is granted, nothing covers the cellular chart.
                    ExplainedEmptyOverlay.Model.Gone
                }
            }
            else -> ExplainedEmptyOverlay.Model.Gone
        }
    }
}
