package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.model.Text
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UiStep
import io.reactivex.functions.Function

/**
 * Mbps for every measuring step, including PING. Hidden at FINISHING, when the speed slot shows
 * the finishing label.
 */
internal object SpeedUnitMapper : Function<UiStep, Text> {

    override fun apply(t: UiStep): Text {
        return when (t) {
            UiStep.UPLOAD,
            UiStep.PING,
            UiStep.DOWNLOAD -> Text.Resource(R.string.unit_mbps)
            UiStep.FINISHING -> Text.Hidden
        }
    }

}
