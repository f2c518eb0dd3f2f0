/*
 * Pairs a value with a millisecond timestamp, defaulting to the creation time.
 */
package com.alvavia.usurvey.datamodel

data class TimelineItem<T>(
    val timestamp: Long = System.currentTimeMillis(),
    val value: T
)
