/*
 * Resolves the tab view state to show from the blocked flag, the scanner state, the selected tab,
 * whether the speed test ended, and the speed test state. The signal tab uses the flags and the
 * scanner state, throughput follows only the speed test state, and latency is always visible.
 */
package com.alvavia.usurvey.ui.obsatix

import com.ui.wifiman.ui.obsatix.ObsaTixTab
import pu.i_2
import signalstate.SignalScanner
import speedtest.SpeedTestManager

internal object TabStateResolver : i_2<Boolean, SignalScanner.State, ObsaTixTab, Boolean, SpeedTestManager.State, ObsaTixTabSignalVM.State> {

    private fun resolveState(isBlocked: Boolean, simState: SignalScanner.State, tab: ObsaTixTab, isSpeedTestEnded: Boolean, speedTestState: SpeedTestManager.State): ObsaTixTabSignalVM.State {
        // Unless blocked, on the signal tab any scanner state other than active scanning or
        // unsupported hides the tab view.
        if (tab == ObsaTixTab.SIGNAL && !isBlocked && simState !is SignalScanner.State.Active.Scanning && simState !is SignalScanner.State.Inactive.Unsupported) return ObsaTixTabSignalVM.State.Hidden
        return when (tab) {
            // Past the early return, the scanner here is scanning or unsupported unless blocked,
            // and a blocked tab shows Blocked whatever the scanner state.
            ObsaTixTab.SIGNAL -> when {
                // An unsupported scanner is shown as such when not blocked.
                !isBlocked && simState is SignalScanner.State.Inactive.Unsupported -> ObsaTixTabSignalVM.State.Visible.Signal.Default.Unsupported
                // For example, not blocked and scanning with the speed test not ended gives
                // Pending, and once it has ended gives Ready.
                !isBlocked && !isSpeedTestEnded -> ObsaTixTabSignalVM.State.Visible.Signal.Default.Pending
                !isBlocked -> ObsaTixTabSignalVM.State.Visible.Signal.Default.Ready
                else -> ObsaTixTabSignalVM.State.Visible.Signal.Blocked
            }
            // The blocked flag, scanner state and ended flag are ignored for throughput.
            ObsaTixTab.THROUGHPUT -> when (speedTestState) {
                is SpeedTestManager.State.Running -> ObsaTixTabSignalVM.State.Visible.Throughput.Running
                is SpeedTestManager.State.Idle -> ObsaTixTabSignalVM.State.Visible.Throughput.Idle
            }
            ObsaTixTab.LATENCY -> ObsaTixTabSignalVM.State.Visible.Latency
        }
    }

    override fun a(o1: Boolean, o2: SignalScanner.State, o3: ObsaTixTab, o4: Boolean, o5: SpeedTestManager.State): ObsaTixTabSignalVM.State =
        resolveState(o1, o2, o3, o4, o5)
}
