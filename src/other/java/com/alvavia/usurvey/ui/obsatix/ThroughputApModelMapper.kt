/*
 * Sets an access point item's value to the measured speed while a test is measuring, and clears
 * the value otherwise; quality is always cleared.
 */
package com.alvavia.usurvey.ui.obsatix

import mapperitems.ApItem
import pu.b_2
import speedformat.toSpeedText
import speedtest.SpeedTestManager

internal object ThroughputApModelMapper : b_2<ApItem, SpeedTestManager.State, ApItem> {

    private fun combine(apModel: ApItem, speedtestState: SpeedTestManager.State): ApItem {
        // Only a Measuring state with a speed yields text; a Measuring state with a null speed
        // also gives a null value.
        val valueResource = when (speedtestState) {
            is SpeedTestManager.State.Running.Measuring -> speedtestState.speed?.let { speed -> speed.toSpeedText(1) }
            is SpeedTestManager.State.Running.Preparing -> null
            is SpeedTestManager.State.Idle -> null
        }
        return apModel.copy(value = valueResource, quality = null)
    }

    override fun apply(t1: ApItem, t2: SpeedTestManager.State) = combine(t1, t2)
}
