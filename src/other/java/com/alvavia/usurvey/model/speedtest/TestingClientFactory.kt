/*
 * Resolves an ISpeedTestTestingClient for the selected server from the Kodein dependency graph. It
 * passes the server URL and the session token of the owning PingServersStep as arguments and
 * returns the client paired with the server.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClientParams
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import com.alvavia.usurvey.model.speedtest.network.testing.ISpeedTestTestingClient
import io.reactivex.functions.Function
import timber.log.Timber

internal class TestingClientFactory(private val outer: PingServersStep) :
    Function<SpeedTestServer, Pair<SpeedTestServer, ISpeedTestTestingClient>> {
    override fun apply(server: SpeedTestServer): Pair<SpeedTestServer, ISpeedTestTestingClient> {
        // The thread name is only logged and does not affect the result.
        val thread = Thread.currentThread()
        Timber.d("SERVER CHOSEN Thread : ${thread.name}")
        return Pair(
            server, dependencyGraph()
                .with(SpeedTestNetworkClientParams(server.url, outer.token))
                .instance<ISpeedTestTestingClient>()
        )
    }
}
