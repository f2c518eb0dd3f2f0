/*
 * Drops library log calls below the configured level and passes the rest to the configured logger.
 */
package com.alvavia.discovery3.base.util

import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.base.log.CustomLogger
import com.alvavia.discovery3.base.model.LogLevel

internal object DiscoveryLogger {

    /**
     * Read from JaltatorDiscovery.config on every access, so a changed config applies to the next
     * call.
     */
    private val logLevel: LogLevel
        get() = JaltatorDiscovery.config.logLevel

    private val logger: CustomLogger
        get() = JaltatorDiscovery.config.logger

    fun logMessage(level: Int, tag: String, message: String, exception: Throwable? = null) {
        if (logLevel.isAtLeast(level)) {
            logger.logMessage(level, tag, message, exception)
        }
    }
}
