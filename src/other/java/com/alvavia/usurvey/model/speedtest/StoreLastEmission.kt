/*
 * Keeps only the latest emitted state in a shared reference, so a later stage can read the state
 * the stream ended with.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class StoreLastEmission(private val lastEmission: Ref.ObjectRef<SpeedtestState?>) : Consumer<SpeedtestState> {
    override fun accept(element: SpeedtestState) {
        lastEmission.element = element
    }
}
