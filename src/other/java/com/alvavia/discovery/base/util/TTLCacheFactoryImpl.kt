/*
 * Returns a new TTLCacheImpl bound to the given scheduler each call.
 */
package com.alvavia.discovery.base.util

import io.reactivex.Scheduler

class TTLCacheFactoryImpl : TTLCacheFactory {
    override fun <T> newInstance(scheduler: Scheduler): TTLCache<T> = TTLCacheImpl(scheduler)
}
