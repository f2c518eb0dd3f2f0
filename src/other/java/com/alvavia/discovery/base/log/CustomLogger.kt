/*
 * Pluggable log output that takes a priority, a tag, a message and an optional exception.
 */
package com.alvavia.discovery.base.log

interface CustomLogger {
    fun logMessage(priority: Int, tag: String, message: String, exception: Throwable? = null)
}
