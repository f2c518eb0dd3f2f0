/*
 * Builds the state that marks one direction as finished, starting from the last state a speedtest
 * stream emitted. It reads the reference that StoreLastEmission fills, so it must be subscribed
 * only after that stream has ended.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import kotlin.jvm.internal.Ref

class ProcessSpeedtestSingle(
        private val lastEmission: Ref.ObjectRef<SpeedtestState?>,
        private val type: SpeedtestType
) : SingleOnSubscribe<SpeedtestState> {
    override fun subscribe(it: SingleEmitter<SpeedtestState>) {
        // If there was no emission, this throws, and Single.create reports the throw as an error.
        val last = lastEmission.element ?: throw IllegalStateException("Speedtest ended without any emission")

        // A null direction state stays null, so nothing is marked finished in that case.
        val processingState = when (type) {
            SpeedtestType.DOWNLOAD -> {
                last.copy(downloadDirectionSpeedtestState = last.downloadDirectionSpeedtestState?.copy(state = DirectionSpeedtestState.RunningState.FINISHED))
            }
            SpeedtestType.UPLOAD -> {
                last.copy(uploadDirectionSpeedtestState = last.uploadDirectionSpeedtestState?.copy(state = DirectionSpeedtestState.RunningState.FINISHED))
            }
        }

        it.onSuccess(processingState)
    }
}
