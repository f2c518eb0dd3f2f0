/*
 * Builds a one-line text from a direction state's step, its bits per second and its real bits per
 * second.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState

internal object ResultStringFormatter : Function1<DirectionSpeedtestState, String> {

    override fun invoke(state: DirectionSpeedtestState) =
        "step: ${state.state}, bps: ${state.bitsPerSecond}, real bps: ${state.realBitsPerSecond}"

}
