/*
 * Logs a verbose, thread-prefixed line for each incoming client socket; the socket itself is not
 * read or changed.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import java.net.Socket
import timber.log.Timber

internal object IncomingClientSocketLogger : Consumer<Socket> {
    override fun accept(t: Socket) {
        Timber.v(Logging.withTreadPrefix("Incoming client socket"))
    }
}
