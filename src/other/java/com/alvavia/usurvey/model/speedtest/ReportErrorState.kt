/*
 * Converts a stream error into an ordinary state that carries the error and a step, so the runner
 * loop can store it and stop instead of failing.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal class ReportErrorState(
        private val speedtestState: Ref.ObjectRef<SpeedtestState?>
) : Function<Throwable, SpeedtestState> {
    override fun apply(error: Throwable) : SpeedtestState {
        Timber.d(error, "Speedtest error")
        // The reference holds the last state stored before the failure, so its step is the one
        // recorded with the error.
        val current = speedtestState.element!!
        return current.copy(error = SpeedtestState.Error(error, current.step))
    }
}
