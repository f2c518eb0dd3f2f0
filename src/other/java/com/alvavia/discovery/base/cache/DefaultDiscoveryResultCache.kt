/*
 * Holds a module-wide scheduler, created on first use and backed by RxJava's computation pool.
 */
package com.alvavia.discovery.base.cache

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal val TIMED_SCHEDULER: Scheduler by lazy {
    Schedulers.computation()
}
