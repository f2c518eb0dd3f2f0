/*
 * Ranks log levels; for example, VERBOSE.isAtLeast(ERROR) holds because 2 >= 0.
 */
package com.alvavia.lib.discovery.core

enum class LogLevel(private val order: Int) {
    NONE(-1),
    ERROR(0),
    WARNING(1),
    VERBOSE(2);

    fun isAtLeast(level: LogLevel) = order >= level.order
}
