package com.alvavia.usurvey.ui.speedtest.contest

import com.alvavia.usurvey.R
import com.alvavia.usurvey.view.text.Text
import io.reactivex.functions.Function

/**
 * The prize name is the text key. The label is put into the localized format only when rendered.
 */
object PrizeTitleMapper : Function<SpeedtestContestVM.Prize, Text> {
    override fun apply(prize: SpeedtestContestVM.Prize): Text {
        return Text.ContextText(prize.toString(), provider = { context ->
            context.getString(R.string.contest_subtitle_format).format(prize.label)
        })
    }
}
