/*
 * Contract for a cache whose entries expire after per-entry lifetimes, signalling expirations.
 */
package com.alvavia.discovery.base.util

import io.reactivex.Flowable

import kotlin.Unit

interface TTLCache<T> {
    val expiredResult: Flowable<Unit>
    fun put(ttlMs: Long, value: T)
    fun clear()
    fun all(): List<T>
}
