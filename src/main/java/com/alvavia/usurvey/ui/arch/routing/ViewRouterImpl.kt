/*
 * Routes posted events through a serialized subject onto one dedicated thread and exposes them as
 * a shared stream. The stream drops repeats of the same event class that arrive within a short
 * window. Posting and subscription both run on that single-thread scheduler, and while the stream
 * is connected a new subscriber first receives the last event.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.logging.Logging.withTreadPrefix

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.Executors

import timber.log.Timber

class ViewRouterImpl : ViewRouter {

    private val routerScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Serialized so that concurrent onNext calls do not interleave; a PublishSubject keeps
     * nothing, so events posted while no observer is connected are lost.
     */
    private val eventSubject: Subject<ViewRouter.RouterEvent> = PublishSubject.create<ViewRouter.RouterEvent>().toSerialized()

    private val eventStream: Observable<ViewRouter.RouterEvent> = eventSubject
            .map { EventWrapper(System.currentTimeMillis(), it) }
            // Filter out all events with same type posted withing SAME_EVENT_FILTER_DELAY_MILLIS
            .scan { t1, t2 ->
                val eventSameType = t1.event::class.java == t2.event::class.java
                // Measured from the kept wrapper, not the last arrival: A at 1000 then A at 1300
                // is dropped, and A at 1600 passes because 1600 >= 1500.
                val eventSequential = t2.timestamp >= (t1.timestamp + SAME_EVENT_FILTER_DELAY_MILLIS)
                return@scan when {
                    !eventSameType || eventSequential -> t2
                    else -> t1
                }
            }
            .distinctUntilChanged()
            .map { it.event }
            .replay(1).refCount()
            .subscribeOn(routerScheduler)

    override fun postRouterEvent(event: ViewRouter.RouterEvent): Completable {
        return Completable
            .create { emitter ->
                Timber.v("Posting router event '${event::class.java.name}'".withTreadPrefix())
                eventSubject.onNext(event)
                emitter.onComplete()
            }
            .subscribeOn(routerScheduler)
    }

    override fun observe(): Observable<ViewRouter.RouterEvent> = eventStream

    private class EventWrapper(val timestamp: Long, val event: ViewRouter.RouterEvent) {
        override fun equals(other: Any?): Boolean {
            if ((other is EventWrapper)) {
                // Compares the class plus the timestamp, so when scan returns the previous wrapper
                // again, distinctUntilChanged suppresses it.
                return event::class.java == other.event::class.java && other.timestamp == this.timestamp
            }
            return false
        }
    }

    companion object {
        private const val SAME_EVENT_FILTER_DELAY_MILLIS = 500L
    }
}
