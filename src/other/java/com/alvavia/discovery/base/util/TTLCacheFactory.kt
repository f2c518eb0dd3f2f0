/*
 * Creates TTLCache instances that take a Scheduler for expiry timing.
 */
package com.alvavia.discovery.base.util

import io.reactivex.Scheduler

interface TTLCacheFactory {
    fun <T> newInstance(scheduler: Scheduler): TTLCache<T>
}
