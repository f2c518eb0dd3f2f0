/*
 * Writes each new state into the shared reference, which the runner loop reads on its next pass
 * and in its stop check.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class StoreNewState(
        private val speedtestState: Ref.ObjectRef<SpeedtestState?>
) : Consumer<SpeedtestState> {
    override fun accept(element: SpeedtestState) {
        // This logs the previous value, before it is replaced.
        Timber.v(speedtestState.element.toString())
        speedtestState.element = element
    }
}
