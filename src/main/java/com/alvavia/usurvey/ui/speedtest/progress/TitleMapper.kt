package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.model.Text
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UiStep
import io.reactivex.functions.Function

/**
 * PING shares the download title. At FINISHING the title hides and the speed slot shows the
 * finishing label instead.
 */
internal object TitleMapper : Function<UiStep, Text> {

    override fun apply(t: UiStep): Text {
        return when (t) {
            UiStep.DOWNLOAD,
            UiStep.PING -> Text.Resource(R.string.speedtest_progress_title_download)
            UiStep.UPLOAD -> Text.Resource(R.string.speedtest_progress_title_upload)
            UiStep.FINISHING -> Text.Hidden
        }
    }

}
