/*
 * Pairs the new row id with the token from the StoreResults action that produced it. A missing
 * token is sent as an empty string.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

internal class ResultIdFunction(private val persistFunction: PersistResultFunction) : Function<Long, SpeedTestManager.Actions.SpeedTestResultIDReceived> {
    override fun apply(id: Long): SpeedTestManager.Actions.SpeedTestResultIDReceived {
        return SpeedTestManager.Actions.SpeedTestResultIDReceived(persistFunction.result.state.token ?: "", id)
    }
}
