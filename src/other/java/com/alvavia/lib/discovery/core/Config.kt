/*
 * Library settings; the default configuration disables all logging through LogLevel.NONE.
 */
package com.alvavia.lib.discovery.core

data class Config (
    val logLevel: LogLevel
)

internal fun defaultConfig() = Config(
    logLevel = LogLevel.NONE
)
