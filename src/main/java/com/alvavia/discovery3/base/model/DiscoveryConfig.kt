package com.alvavia.discovery3.base.model

import com.alvavia.discovery3.base.log.CustomLogger
import com.alvavia.discovery3.base.log.DefaultAndroidLogger

/**
 * Defaults log only errors through the Android logger. probeAddresses, when set, replaces the
 * broadcast addresses that discovery probes are sent to (e.g. a host on this machine).
 */
data class DiscoveryConfig(
    val logLevel: LogLevel = LogLevel.ERROR,
    val logger: CustomLogger = DefaultAndroidLogger(),
    val probeAddresses: List<ByteArray>? = null
)
