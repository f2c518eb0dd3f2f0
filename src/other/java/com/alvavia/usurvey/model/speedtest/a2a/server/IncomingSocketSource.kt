/*
 * Emits each socket the server socket accepts, blocking in a loop on accept until disposed.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.net.ServerSocket
import java.net.Socket
import okhttp3.internal.Util
import timber.log.Timber

internal class IncomingSocketSource(
        private val serverSocket: ServerSocket
) : ObservableOnSubscribe<Socket> {

    @Throws(Exception::class)
    override fun subscribe(e: ObservableEmitter<Socket>) {
        // Closing on dispose is what interrupts the blocked accept call.
        e.setCancellable { Util.closeQuietly(serverSocket) }

        while (true) {
            val socket = try {
                serverSocket.accept()
            } catch (ex: Exception) {
                // An accept failure after disposal is expected and ends quietly; otherwise it
                // propagates as an error.
                if (e.isDisposed) return
                throw ex
            }

            Timber.v(Logging.withTreadPrefix("Client socket connection"))

            e.onNext(socket)
        }
    }
}
