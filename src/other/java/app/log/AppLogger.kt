/*
 * Each helper asks Core.Registry.logSink() for a sink on every call; if none is set, the call is
 * dropped and the message lambda never runs.
 */
package app.log

import core.Core
import logging.LogSink

/*
 * Forwards log calls to the active [LogSink].
 */

fun logError(provideMessage: () -> String, provideThrowable: Throwable?) {
    resolveSink()?.error(provideMessage(), provideThrowable)
}

fun logWarning(provideMessage: () -> String, provideThrowable: Throwable? = null) {
    resolveSink()?.warning(provideMessage(), provideThrowable)
}

/**
 * Logs individual messages.
 */
fun logMessage(provideMessage: () -> String) {
    resolveSink()?.message(provideMessage())
}

private fun resolveSink(): LogSink? {
    return Core.Registry.logSink()
}
