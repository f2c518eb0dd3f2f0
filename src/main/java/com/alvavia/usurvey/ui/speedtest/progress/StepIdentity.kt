/*
 * Returns each state unchanged, so mapping with it gives a stream typed as Speedtest.State.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.functions.Function

internal object StepIdentity : Function<Speedtest.State, Speedtest.State> {
    override fun apply(t: Speedtest.State): Speedtest.State {
        return t
    }
}
