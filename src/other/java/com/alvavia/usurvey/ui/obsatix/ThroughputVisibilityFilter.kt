package com.alvavia.usurvey.ui.obsatix

import com.ui.wifiman.ui.obsatix.ObsaTixTab
import pu.b_2
import speedtest.SpeedTestManager

internal object ThroughputVisibilityFilter : b_2<ObsaTixTab, SpeedTestManager.State, Boolean> {

    /**
     * While a speed test runs, the signal tab is hidden and the throughput and latency tabs stay
     * visible; when idle, every tab is visible.
     */
    private fun isVisible(tab: ObsaTixTab, speedtestState: SpeedTestManager.State): Boolean =
        when (speedtestState) {
            is SpeedTestManager.State.Running -> when (tab) {
                ObsaTixTab.SIGNAL -> false
                ObsaTixTab.THROUGHPUT, ObsaTixTab.LATENCY -> true
            }
            is SpeedTestManager.State.Idle -> true
        }

    override fun apply(t1: ObsaTixTab, t2: SpeedTestManager.State) = isVisible(t1, t2)
}
