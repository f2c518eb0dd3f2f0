package com.alvavia.usurvey.logging

/**
 * Log message helpers.
 */
object Logging {

    /**
     * Prefixes the message with the calling thread's name, e.g. "[main] message".
     */
    @JvmStatic
    fun withTreadPrefix(message: String): String = "[${Thread.currentThread().name}] $message"

    /**
     * The same, called on the message.
     */
    @JvmName("withTreadPrefixOf")
    fun String.withTreadPrefix(): String = withTreadPrefix(this)
}
