/*
 * Maps a prize to text that a Context builds later by putting the prize label into the
 * contest_subtitle_format string, with the enum name as the first argument.
 */
package com.alvavia.usurvey.ui.speedtest.contest

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.functions.Function

object PrizeTitleMapper : Function<SpeedtestContestVM.Prize, Text> {
    override fun apply(prize: SpeedtestContestVM.Prize): Text {
        return Text.Factory(prize.toString(), factory = { context: Context ->
            context.getString(R.string.contest_subtitle_format).format(prize.label)
        })
    }
}
