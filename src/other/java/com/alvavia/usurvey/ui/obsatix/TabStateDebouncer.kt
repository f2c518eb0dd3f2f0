/*
 * Chooses how the current state of a (previous, current) tab state pair is passed on.
 */
package com.alvavia.usurvey.ui.obsatix

import java.util.concurrent.TimeUnit

import lu.i_2
import pu.n_2
import s10.a_2

internal object TabStateDebouncer : n_2<Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>, a_2<out ObsaTixTabSignalVM.State>> {

    private fun debounce(q: Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>): a_2<out ObsaTixTabSignalVM.State> {
        val (prev, curr) = q
        // Hidden after Hidden, or Hidden as the very first state with prev null, skips the timed
        // branch, as does every visible state.
        return when {
            // A null current state takes its own branch, so the single-state branch below never
            // receives null.
            curr == null -> i_2.h0()
            // A switch from a shown state to Hidden is emitted only after two seconds
            curr == ObsaTixTabSignalVM.State.Hidden && prev != null && prev != ObsaTixTabSignalVM.State.Hidden ->
                i_2.X1(2000L, TimeUnit.MILLISECONDS).M0 { curr }
            else -> i_2.J0(curr)
        }
    }

    override fun apply(o1: Pair<ObsaTixTabSignalVM.State?, ObsaTixTabSignalVM.State?>) = debounce(o1)
}
