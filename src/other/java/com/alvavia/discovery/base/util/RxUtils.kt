/*
 * Wraps an action in a Completable that completes once the action returns, optionally subscribing
 * on the given scheduler.
 */
package com.alvavia.discovery.base.util

import io.reactivex.Completable
import io.reactivex.Scheduler

fun complete(scheduler: Scheduler? = null, action: () -> Unit): Completable = Completable.create {
    action()
    it.onComplete()
}.let { if (scheduler != null) it.subscribeOn(scheduler) else it }
