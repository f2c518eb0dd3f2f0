/*
 * Sink for library log output, with an optional throwable per message.
 */
package com.alvavia.discovery3.base.log

interface CustomLogger {
    fun logMessage(
        priority: Int,
        tag: String,
        message: String,
        exception: Throwable? = null
    )
}
