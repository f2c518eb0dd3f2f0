/*
 * Logs a verbose, thread-prefixed line for each socket it receives, marking it verified; the
 * socket itself is untouched.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import java.net.Socket
import timber.log.Timber

internal object VerifiedSocketLogger : Consumer<Socket> {
    override fun accept(t: Socket) {
        Timber.v(Logging.withTreadPrefix("Incoming socket verified"))
    }
}
