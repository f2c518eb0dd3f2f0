/*
 * Carries the id of the speed test that the feedback refers to.
 */
package com.ui.wifiman.ui.speedtest.feedback

internal data class SpeedtestFeedbackParams(
    val speedtestId: Long,
) {
    /**
     * Prints only the id, under the shorter name Params.
     */
    override fun toString(): String = "Params(speedtestId=$speedtestId)"
}
