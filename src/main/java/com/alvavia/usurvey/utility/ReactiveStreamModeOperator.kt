/*
 * Publishes one current mode chosen by priority from the modes that callers register through
 * subscribeMode. Each subscription to the returned Completable adds its mode to a shared map.
 * Disposing the subscription removes that mode. Every change recomputes the winner and pushes it
 * into a BehaviorProcessor. Observers of mode see the winner and never see the same value twice in
 * a row.
 */
package com.alvavia.usurvey.utility

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

abstract class ReactiveStreamModeOperator<T : Any> {

    /**
     * Keyed by the emitter's hashCode, so each subscription owns one entry; guarded by
     * synchronizing on this map.
     */
    private val subscribedModes = HashMap<Int, T>()

    protected abstract val initial: T
    protected abstract val name: String

    private val modeProcessor by lazy { BehaviorProcessor.createDefault<T>(initial) }

    abstract val T.priority: Int


    /**
     * replay(1) with refCount hands late subscribers the latest mode and disconnects upstream when
     * none remain.
     */
    val mode: Flowable<T> by lazy {
        modeProcessor
                .distinctUntilChanged()
                .doOnNext { Timber.v(Logging.withTreadPrefix("$name state: $it")) }
                .observeOn(Schedulers.computation())
                .replay(1)
                .refCount()
    }

    private fun emitModeChange() {
        // the first mode with the highest priority wins
        val maxPriorityValue = subscribedModes
                .values
                .maxByOrNull { it.priority }

        // With modes of priority 1 and 3 registered, the priority-3 mode is emitted; once both are
        // removed the map is empty and initial is emitted.
        modeProcessor.onNext(maxPriorityValue ?: initial)
    }

    fun subscribeMode(subscribedMode: T): Completable {
        // Never completes on its own, so the mode stays registered until the subscriber disposes.
        return Completable.create { emitter ->
            emitter.setCancellable {
                synchronized(subscribedModes) {
                    subscribedModes.remove(emitter.hashCode())
                    emitModeChange()
                }
            }

            synchronized(subscribedModes) {
                subscribedModes[emitter.hashCode()] = subscribedMode
                emitModeChange()
            }
        }
    }


}
