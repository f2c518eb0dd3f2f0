/*
 * Sends navigation events through a serialized subject into one shared stream that drops repeats
 * of the same event class. postRouterEvent pushes on a single-thread scheduler; observe returns
 * the stream, which replays the latest event to new subscribers while any subscriber stays
 * connected.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.Executors
import timber.log.Timber

class ActivityRouterImpl : ActivityRouter {

    companion object {
        /**
         * Example: class A at 1000 ms passes; A at 1300 ms leaves scan on the 1000 ms wrapper,
         * which distinctUntilChanged drops; A at 1600 ms passes, since the window counts from the
         * last event let through.
         */
        private const val SAME_EVENT_FILTER_DELAY_MILLIS = 500L
    }

    private val routerScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor()) // TODO lifespan

    private val eventSubject: Subject<ActivityRouter.RouterEvent> = PublishSubject.create<ActivityRouter.RouterEvent>().toSerialized() // TODO lifespan

    // Repeated events of the same type within the filter delay are collapsed into one
    private val eventStream = eventSubject
            .map { EventWrapper(System.currentTimeMillis(), it) }
            .scan { t1, t2 -> if (t1.event.javaClass != t2.event.javaClass || t2.timestamp >= t1.timestamp + SAME_EVENT_FILTER_DELAY_MILLIS) t2 else t1 }
            .distinctUntilChanged()
            .map { it.event }
            .replay(1)
            .refCount()
            .subscribeOn(routerScheduler) // TODO lifespan

    override fun postRouterEvent(event: ActivityRouter.RouterEvent) = Completable
            .create { emitter ->
                Timber.v(Logging.withTreadPrefix("Posting router event '${event.javaClass.name}'"))
                // A PublishSubject keeps nothing, so events posted with no observer are lost.
                eventSubject.onNext(event)
                emitter.onComplete()
            }
            .subscribeOn(routerScheduler)

    override fun observe(): Observable<ActivityRouter.RouterEvent> = eventStream

    internal class EventWrapper(val timestamp: Long, val event: ActivityRouter.RouterEvent) {
        override fun equals(other: Any?): Boolean {
            // Equal class and timestamp let distinctUntilChanged drop the wrapper that scan
            // repeats.
            return (other is EventWrapper) && event.javaClass == other.event.javaClass && other.timestamp == timestamp
        }
    }

}
