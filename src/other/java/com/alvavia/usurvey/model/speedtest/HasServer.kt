/*
 * Rx predicate that passes only states whose server has been set.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Predicate

internal object HasServer : Predicate<SpeedtestState> {
    override fun test(it: SpeedtestState) = it.server != null
}
