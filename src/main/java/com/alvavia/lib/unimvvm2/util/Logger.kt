package com.alvavia.lib.unimvvm2.util

/**
 * Permits custom implementation to handle unimvvm framework logging
 */
interface Logger {

    /**
     * The priority and tag are passed through as given; the message is already formatted.
     */
    fun logMessage(priority: Int, tag: String, message: String)

}
