/*
 * Log thresholds mapped to Android Log priorities; NONE uses Int.MAX_VALUE, so no real priority
 * reaches it.
 */
package com.alvavia.discovery.base.model

import android.util.Log

enum class LogLevel(private val priority: Int) {
    NONE(Int.MAX_VALUE),
    ERROR(Log.ERROR),
    WARNING(Log.WARN),
    INFO(Log.INFO),
    VERBOSE(Log.VERBOSE),
    ;

    /**
     * The receiver is the threshold, so WARNING.isAtLeast(ERROR) is true and
     * ERROR.isAtLeast(WARNING) is false.
     */
    fun isAtLeast(level: LogLevel): Boolean = this.priority <= level.priority
    fun isAtLeast(priority: Int): Boolean = this.priority <= priority
}
