/*
 * Runs speedtest steps in a loop until a stop test holds, with every pass sharing one mutable
 * state reference. Each pass reads the current state, runs one step, stores each emitted state,
 * and then checks the stop test; errors become error states, so the loop ends normally.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.lib.utils.rx.observable.completeOnNext

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

internal class UntilStepRunner(
        val impl: SpeedtestImpl,
        val showStopper: (SpeedtestState) -> Boolean
) : Function<SpeedtestState, Observable<SpeedtestState>> {

    override fun apply(initialState: SpeedtestState): Observable<SpeedtestState> {
        // Each call creates its own reference, so separate runs never share state.
        val ref = Ref.ObjectRef<SpeedtestState?>().also {
            it.element = initialState
        }
        // Order matters here: errors become states before doOnNext, so an error state is stored
        // and then seen by StopperCheck on the same pass.
        val observable = Single.create(CurrentStateSingle(ref))
                .flatMapObservable(ProcessNextStep(this))
                .observeOn(impl.scheduler)
                .onErrorReturn(ReportErrorState(ref))
                .doOnNext(StoreNewState(ref))
                .repeatUntil(StopperCheck(this, ref))

        return observable.completeOnNext(ReportIfErrorLambda(this))
    }
}
