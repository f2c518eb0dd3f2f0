/*
 * Pairs a cached value with the absolute scheduler time it expires.
 */
package com.alvavia.discovery.base.util

internal data class TTLCacheEntry<T>(
        val expireAtMs: Long,
        val value: T
)
