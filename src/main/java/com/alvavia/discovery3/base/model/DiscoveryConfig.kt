package com.alvavia.discovery3.base.model

import com.alvavia.discovery3.base.log.CustomLogger
import com.alvavia.discovery3.base.log.DefaultAndroidLogger

/**
 * Defaults log only errors through the Android logger.
 */
data class DiscoveryConfig(
    val logLevel: LogLevel = LogLevel.ERROR,
    val logger: CustomLogger = DefaultAndroidLogger()
)
