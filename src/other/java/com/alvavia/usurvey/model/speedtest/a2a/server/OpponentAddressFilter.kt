/*
 * Lets through only sockets from one remote IP: the first socket fixes the opponent address in a
 * shared ref, and later sockets from any other address are closed and dropped. The check runs
 * under a lock on the given observable.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class OpponentAddressFilter(
        private val observable: Observable<*>,
        private val opponentAddress: Ref.ObjectRef<String?>
) : Function<Socket, MaybeSource<Socket>> {

    override fun apply(incomingSocket: Socket): MaybeSource<Socket> {
        val allowedToContinue = synchronized(observable) {
            // Check if we know the opponent IP address
            val socketAddress = incomingSocket.remoteSocketAddress as InetSocketAddress
            val incomingOpponentAddress = socketAddress.address.hostAddress
            if (opponentAddress.element == null) {
                opponentAddress.element = incomingOpponentAddress
                return@synchronized true
            }
            return@synchronized if (opponentAddress.element == incomingOpponentAddress) {
                true
            } else {
                Timber.v(Logging.withTreadPrefix("Closing incoming socket since opponent address don't match"))
                try {
                    // Close failures are ignored; the socket is discarded either way.
                    incomingSocket.close()
                } catch (e: IOException) {
                    // Ignore
                }
                false
            }
        }
        return if (allowedToContinue) {
            Maybe.just(incomingSocket)
        } else {
            // An empty Maybe drops the socket without raising an error.
            Maybe.empty()
        }
    }
}
