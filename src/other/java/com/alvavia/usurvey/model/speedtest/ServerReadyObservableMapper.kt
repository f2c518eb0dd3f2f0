/*
 * Ignores the paired network connection and builds a speed test state stream from the server
 * selected in the speed test server database.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.getSelectedServer
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ServerReadyObservableMapper(
    val impl: SpeedtestImpl
) : Function<Pair<Unit, NetworkConnection>, Observable<SpeedtestState>> {

    /**
     * with(impl) supplies speedTestServerDb and processUntilStep; the filter accepts the server
     * info fetch, end and error steps, and the mapper is given this instance as its argument.
     */
    override fun apply(item: Pair<Unit, NetworkConnection>): Observable<SpeedtestState> = with(impl) {
        speedTestServerDb.getSelectedServer()
            .map(ServerReadyStateMapper(this@ServerReadyObservableMapper))
            .toObservable()
            .processUntilStep(ServerReadyStepFilter)
    }

}
