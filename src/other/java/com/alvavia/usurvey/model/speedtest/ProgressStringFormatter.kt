/*
 * Formats a direction state's real result windows as one string joined by semicolons; no windows
 * gives an empty string.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState

internal object ProgressStringFormatter : Function1<DirectionSpeedtestState, String> {

    override fun invoke(state: DirectionSpeedtestState) =
        "${state.realSpeedTestResultsWindows.joinToString("; ")}"

}
