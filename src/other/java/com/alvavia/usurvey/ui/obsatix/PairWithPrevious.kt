/*
 * Builds a sliding pair of the previous and current tab states.
 */
package com.alvavia.usurvey.ui.obsatix

import pu.b_2

internal object PairWithPrevious : b_2<Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>, ObsaTixTabSignalVM.State, Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>> {

    /**
     * The old second element moves to first and the new state becomes second; (A, B) with C gives
     * (B, C), and (null, null) with A gives (null, A).
     */
    private fun pairWithPrevious(prev: Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>, current: ObsaTixTabSignalVM.State): Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?> =
        prev.second to current

    override fun apply(t1: Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>, t2: ObsaTixTabSignalVM.State) = pairWithPrevious(t1, t2)
}
