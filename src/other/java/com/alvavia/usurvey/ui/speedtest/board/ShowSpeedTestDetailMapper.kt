/*
 * Maps a result click to a detail action that carries only the clicked result's id.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.functions.Function

internal object ShowSpeedTestDetailMapper : Function<SpeedTestResultClickedEvent, ShowSpeedTestDetailAction> {
    override fun apply(event: SpeedTestResultClickedEvent): ShowSpeedTestDetailAction = ShowSpeedTestDetailAction(event.result.id)
}
