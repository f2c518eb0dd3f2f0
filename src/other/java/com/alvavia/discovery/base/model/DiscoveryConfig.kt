/*
 * Logging settings for discovery: the minimum level, ERROR by default, and the logger to write
 * through, DefaultAndroidLogger by default.
 */
package com.alvavia.discovery.base.model

import com.alvavia.discovery.base.log.CustomLogger
import com.alvavia.discovery.base.log.DefaultAndroidLogger

data class DiscoveryConfig(
        val logLevel: LogLevel = LogLevel.ERROR,
        val logger: CustomLogger = DefaultAndroidLogger()
)
