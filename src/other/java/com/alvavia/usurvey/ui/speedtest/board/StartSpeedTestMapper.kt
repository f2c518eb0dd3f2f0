/*
 * Maps each start click to a fresh start action and ignores the event's contents.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.functions.Function

object StartSpeedTestMapper : Function<SpeedTestStartClickedEvent, StartSpeedTestAction> {
    override fun apply(event: SpeedTestStartClickedEvent): StartSpeedTestAction = StartSpeedTestAction()
}
