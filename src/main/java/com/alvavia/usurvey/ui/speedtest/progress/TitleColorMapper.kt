package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import io.reactivex.functions.Function

/**
 * SETUP uses the download colour to match its title, and FINISHING uses the hint colour.
 */
internal object TitleColorMapper : Function<UIStep, AppTheme.Color> {

    override fun apply(t: UIStep): AppTheme.Color = when (t) {
        UIStep.DOWNLOAD,
        UIStep.SETUP -> AppTheme.Color.SPEEDTEST_DOWNLOAD
        UIStep.UPLOAD -> AppTheme.Color.SPEEDTEST_UPLOAD
        UIStep.FINISHING -> AppTheme.Color.TEXT_HINT
    }
}
