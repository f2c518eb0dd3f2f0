/*
 * Wires one running server's state stream from its listening socket, using stages supplied by the
 * shared server impl. Sockets accepted on the io scheduler are filtered, given connection
 * parameters and handled as speedtests through a flat map. The impl then combines their results
 * and finishes them, and logging sits between the stages.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.net.InetAddress
import java.net.ServerSocket

internal class NewServerWorkerFunction(
    private val impl: App2AppSpeedtestServerImpl,
    private val address: InetAddress
) : Function<ServerSocket, Publisher<out App2AppSpeedtestServer.State.Enabled>> {

    override fun apply(serverSocket: ServerSocket): Publisher<out App2AppSpeedtestServer.State.Enabled> {
        val incomingSockets = impl.newIncomingSocketProvider(serverSocket)
            .doOnSubscribe(IncomingSubscribeLogger)
            .doFinally(IncomingFinallyAction)
            .doOnNext(IncomingNextLogger)
            .subscribeOn(Schedulers.io())

        val verifiedSockets = impl.filterOpponentCloseOthers(incomingSockets)
            .doOnNext(VerifiedSocketLogger)

        val parametrizedSockets = impl.obtainParamsCloseUnknown(verifiedSockets)
            .doOnNext(ParamsObtainedLogger)

        val handledSpeedtests = parametrizedSockets.flatMap(IncomingSpeedtestFlatMapper(this))
        val handledSpeedtestsResults = impl.combineConnectionResults(handledSpeedtests)
        val speedtestResults = impl.handleSpeedtestEnd(handledSpeedtestsResults)

        // Idle is emitted first with the bound port, so subscribers see the server as enabled
        // before any client connects. LATEST drops intermediate states under backpressure.
        return speedtestResults
            .startWith(App2AppSpeedtestServer.State.Enabled.Idle(address, serverSocket.localPort))
            .doOnNext(SpeedtestStateLogger)
            .toFlowable(BackpressureStrategy.LATEST)
    }
}
