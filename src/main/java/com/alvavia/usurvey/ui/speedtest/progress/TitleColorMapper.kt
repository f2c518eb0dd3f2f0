package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.presentation.model.Color
import com.alvavia.usurvey.presentation.theme.AppColor
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UiStep
import io.reactivex.functions.Function

/**
 * PING uses the download colour to match its title, and FINISHING uses the hint colour.
 */
internal object TitleColorMapper : Function<UiStep, Color> {

    override fun apply(t: UiStep): Color = when (t) {
        UiStep.DOWNLOAD,
        UiStep.PING -> AppColor.SPEEDTEST_DOWNLOAD.color
        UiStep.UPLOAD -> AppColor.SPEEDTEST_UPLOAD.color
        UiStep.FINISHING -> AppColor.TEXT_HINT.color
    }
}
