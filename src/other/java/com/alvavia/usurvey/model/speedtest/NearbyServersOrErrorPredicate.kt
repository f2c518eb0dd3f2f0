/*
 * Passes states carrying a nearby server list or an error, the two cases where NearbyServersMapper
 * emits something.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Predicate

internal object NearbyServersOrErrorPredicate : Predicate<SpeedtestState> {
    override fun test(it: SpeedtestState) = it.nearbyServers != null || it.error != null
}
