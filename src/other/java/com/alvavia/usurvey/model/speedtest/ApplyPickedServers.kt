/*
 * Replaces the picked server list in a copy of the captured state; an empty list is stored as
 * given, with no check.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

import io.reactivex.functions.Function

internal class ApplyPickedServers(private val state: SpeedtestState) : Function<List<SpeedtestServer>, SpeedtestState> {
    override fun apply(it: List<SpeedtestServer>) = state.copy(pickedServers = it)
}
