/*
 * Chooses the progress title per UI step: SETUP shares the download title, upload has its own, and
 * FINISHING hides the title, since the speed field then shows FinishingTitle.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import io.reactivex.functions.Function

internal object TitleMapper : Function<UIStep, Text> {

    override fun apply(t: UIStep): Text {
        return when (t) {
            UIStep.DOWNLOAD,
            UIStep.SETUP -> Text.Resource(R.string.speedtest_progress_title_download)
            UIStep.UPLOAD -> Text.Resource(R.string.speedtest_progress_title_upload)
            UIStep.FINISHING -> Text.Hidden
        }
    }

}
