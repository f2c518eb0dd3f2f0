/*
 * Emits one success value: a copy of the given state with resultReported set to true, cast
 * unchecked to T.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SpeedtestImplProcessResultReportInlinedSingle1<T>(private val state: SpeedtestState) : SingleOnSubscribe<T> {
    override fun subscribe(it: SingleEmitter<T>) {
        it.onSuccess(state.copy(resultReported = true) as T)
    }
}
