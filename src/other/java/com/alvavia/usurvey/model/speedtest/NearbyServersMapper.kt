/*
 * Turns a speed test state into a stream: the nearby server list if present, otherwise the stored
 * error, otherwise nothing.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object NearbyServersMapper : Function<SpeedtestState, Observable<List<SpeedtestServer>>> {
    override fun apply(it: SpeedtestState): Observable<List<SpeedtestServer>> = when {
        // A state holding both servers and an error emits the servers, and the error is ignored.
        it.nearbyServers != null -> Observable.just(it.nearbyServers)
        // The empty branch completes without emitting, so downstream sees neither servers nor
        // failure.
        it.error != null -> Observable.error(it.error.exception)
        else -> Observable.empty<List<SpeedtestServer>>()
    }
}
