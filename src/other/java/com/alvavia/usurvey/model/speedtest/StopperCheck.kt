/*
 * After each pass of the runner's loop, decides whether to stop repeating. It applies the runner's
 * stop test to the state last stored in the shared reference, and logs that state's step when the
 * loop stops.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.BooleanSupplier

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class StopperCheck(
        private val runner: UntilStepRunner,
        private val speedtestState: Ref.ObjectRef<SpeedtestState?>
) : BooleanSupplier {
    override fun getAsBoolean(): Boolean {
        return runner.showStopper(speedtestState.element!!).also {
            if (it) {
                Timber.v("Speedtest stopped because state in step ${speedtestState.element!!.step}")
            }
        }
    }
}
