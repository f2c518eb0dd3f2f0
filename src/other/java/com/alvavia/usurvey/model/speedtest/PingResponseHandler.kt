/*
 * Handles the testing client's ping reply by dispatching ServerInfoResultReceived, with the
 * session token, server and response, to the state store reached through the chain of outer step
 * references, then completing.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer
import com.alvavia.usurvey.model.speedtest.network.testing.ISpeedTestTestingClient
import com.alvavia.usurvey.model.speedtest.network.testing.SpeedTestPingResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import timber.log.Timber

internal class PingResponseHandler(
    private val outer: ServerPingStep,
    private val server: SpeedTestServer,
    private val testingClient: ISpeedTestTestingClient
) :
    Function<SpeedTestPingResponse, CompletableSource> {

    /**
     * Nothing runs until the Completable is subscribed; if dispatch throws, create routes the
     * exception to onError and onComplete is never reached.
     */
    override fun apply(pingResponse: SpeedTestPingResponse): Completable =
        Completable.create { emitter ->
            outer.outer.outer.outer.outer.outer.stateStore.dispatch(
                SpeedTestManager.Actions.ServerInfoResultReceived(outer.token, server, pingResponse)
            )
            Timber.d("Testing server location: ${server.city}/${server.country} address: ${testingClient.serverAddress}")
            emitter.onComplete()
        }
}
