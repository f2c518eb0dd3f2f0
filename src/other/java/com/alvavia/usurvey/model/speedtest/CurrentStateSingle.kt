/*
 * Emits, at each subscription, whatever state the shared reference holds at that moment, so a
 * resubscribed loop sees the latest stored state.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import kotlin.jvm.internal.Ref

class CurrentStateSingle(
        private val speedtestState: Ref.ObjectRef<SpeedtestState?>
) : SingleOnSubscribe<SpeedtestState> {
    /**
     * A null reference throws here, and Single.create reports that as an error.
     */
    override fun subscribe(it: SingleEmitter<SpeedtestState>) = it.onSuccess(speedtestState.element!!)
}
