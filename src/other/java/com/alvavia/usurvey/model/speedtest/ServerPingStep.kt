/*
 * For the chosen server and its testing client, pings through the client and records the result
 * via PingResponseHandler. It then logs the server to analytics and emits the client to the next
 * step.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import com.alvavia.usurvey.model.speedtest.network.testing.ISpeedTestTestingClient
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.ignoreErrors
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ServerPingStep(
    val outer: RetryManagerStep,
    val token: String
) :
    Function<Pair<SpeedTestServer, ISpeedTestTestingClient>, Observable<ISpeedTestTestingClient>> {

    override fun apply(pair: Pair<SpeedTestServer, ISpeedTestTestingClient>): Observable<ISpeedTestTestingClient> {
        val (server, testingClient) = pair
        val pingAndSaveServerCompletable = testingClient
            .ping()
            .flatMapCompletable(PingResponseHandler(this, server, testingClient))

        val logServerCompletable = Analytics.SERVICE
            .logSpeedTestServer_SpeedTestServerUsed(server.url, server.provider, outer.locationResult.latitude != null)
            .doOnError(LogErrorConsumer)

        // The ping and dispatch must finish first, and a ping error ends the chain before the
        // client is emitted; analytics errors go to LogErrorConsumer, and the analytics call is
        // wrapped in ignoreErrors.
        return pingAndSaveServerCompletable
            .andThen(ignoreErrors(logServerCompletable))
            .andThen(Observable.just(testingClient))
    }
}
