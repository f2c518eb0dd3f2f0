/*
 * Maps a contest prize to plain text holding its label, for example $1000 for USD.
 */
package com.alvavia.usurvey.ui.speedtest.contest

import com.alvavia.usurvey.ui.model.Text
import io.reactivex.functions.Function

object PrizeLabelMapper : Function<SpeedtestContestVM.Prize, Text> {
    override fun apply(prize: SpeedtestContestVM.Prize): Text {
        return Text.String(prize.label)
    }
}
