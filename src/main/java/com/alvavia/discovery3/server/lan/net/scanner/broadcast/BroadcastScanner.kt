/*
 * Repeats the broadcast query inside a Completable that runs on sendingScheduler. Each iteration
 * runs a full queryDevices burst and then waits nextIterationDelay. The loop ends when the
 * Completable is disposed, the instance closes, the iteration limit is reached, or the socket
 * reports closed.
 */
package com.alvavia.discovery3.server.lan.net.scanner.broadcast

import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.net.scanner.JaltatorProtocolScanner
import com.alvavia.discovery3.server.lan.net.scanner.util.DiscoveryPacketSender
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class BroadcastScanner(
        private val scanIterations: Int = ITERATIONS_INFINITE,
        observeScheduler: Scheduler,
        private val sendingScheduler: Scheduler
) : JaltatorProtocolScanner(observeScheduler) {

    companion object {
        const val DEFAULT_NEXT_ITERATION_DELAY = 500L
        const val ITERATIONS_INFINITE = -1
    }

    var nextIterationDelay = DEFAULT_NEXT_ITERATION_DELAY

    private val broadcastQuery = BroadcastQuery()

    override fun getPacketSender(instance: Instance): Completable {
        return Completable.create { subscriber ->
            val thread = Thread.currentThread()
            // Disposing interrupts the looping thread, so a pending sleep ends early and the loop
            // then sees isDisposed.
            subscriber.setCancellable { thread.interrupt() }

            var iterations = 0
            // With scanIterations set to 3 this makes three bursts, each about 10 sends 150 ms
            // apart plus a 500 ms pause. ITERATIONS_INFINITE keeps going until disposal or close.
            while (!subscriber.isDisposed && !instance.isClosed && (scanIterations == ITERATIONS_INFINITE || iterations < scanIterations)) {
                try {
                    libLogVerbose("scanUsingBroadcast - queryDevices")
                    broadcastQuery.queryDevices(instance.socket)
                } catch (e: DiscoveryPacketSender.Error.SocketClosed) {
                    libLogWarning(message = "scanUsingBroadcast - socket closed")
                    break
                }

                if (scanIterations != ITERATIONS_INFINITE) {
                    iterations += 1
                }

                try {
                    Thread.sleep(nextIterationDelay)
                } catch (e: InterruptedException) { }

            }

            // Also reached after the socket-closed break, so that case completes instead of
            // erroring.
            subscriber.onComplete()
        }
                .subscribeOn(sendingScheduler)
                .unsubscribeOn(Schedulers.newThread())
    }
}
