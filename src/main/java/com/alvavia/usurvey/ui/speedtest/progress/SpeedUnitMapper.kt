/*
 * Picks the speed readout's unit per UI step: the Mbps string resource during setup, download and
 * upload, and hidden at FINISHING, when the speed field shows the finishing label.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import io.reactivex.functions.Function

internal object SpeedUnitMapper : Function<UIStep, Text> {

    override fun apply(t: UIStep): Text {
        return when (t) {
            UIStep.UPLOAD,
            UIStep.SETUP,
            UIStep.DOWNLOAD -> Text.Resource(R.string.unit_mbps)
            UIStep.FINISHING -> Text.Hidden
        }
    }

}
