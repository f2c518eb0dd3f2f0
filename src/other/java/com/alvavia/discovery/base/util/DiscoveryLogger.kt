/*
 * Forwards log messages to the logger in DiscoveryLib's config, dropping any below the configured
 * level.
 */
package com.alvavia.discovery.base.util

import com.alvavia.discovery.base.DiscoveryLib
import com.alvavia.discovery.base.log.CustomLogger
import com.alvavia.discovery.base.model.LogLevel

object DiscoveryLogger {
    /**
     * Read from the config on every access, so config changes apply to the next message.
     */
    private val logLevel: LogLevel get() = DiscoveryLib.getConfig().logLevel
    private val logger: CustomLogger get() = DiscoveryLib.getConfig().logger

    fun logMessage(level: Int,
                   tag: String,
                   message: String,
                   exception: Throwable? = null) {
        if (logLevel.isAtLeast(level)) {
            logger.logMessage(level, tag, message, exception)
        }
    }
}
