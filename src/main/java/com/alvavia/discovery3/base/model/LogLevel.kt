/*
 * Maps log levels to Android log priorities. isAtLeast is true when this level's priority is no
 * higher than the given one, so NONE allows no Android priority.
 */
package com.alvavia.discovery3.base.model

import android.util.Log

enum class LogLevel(private val priority: Int) {
    NONE(Int.MAX_VALUE),
    ERROR(Log.ERROR),
    WARNING(Log.WARN),
    INFO(Log.INFO),
    VERBOSE(Log.VERBOSE);

    fun isAtLeast(level: LogLevel): Boolean {
        return priority <= level.priority
    }

    fun isAtLeast(priority: Int): Boolean {
        return this.priority <= priority
    }
}
