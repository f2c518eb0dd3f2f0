package com.alvavia.usurvey.utility

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber

/**
 * Runs a process as a chain of steps: [setup] gives the first state, then [stateProcess] runs on
 * the last state of the previous step until [isFinished] says the process is done. [stateStream]
 * emits every state on the way.
 */
abstract class RxStateMachine<S : Any> {

    abstract val LOG_TAG: String

    abstract val initialState: S

    abstract val setup: Single<S>

    abstract fun stateProcess(state: S): Flowable<S>

    abstract fun isFinished(state: S): Boolean

    val stateStream: Flowable<S>
        get() = setup.flatMapPublisher { state -> Flowable.just(state).concatWith(next(state)) }

    private fun next(state: S): Flowable<S> = Flowable.defer {
        if (isFinished(state)) {
            Timber.v(Logging.withTreadPrefix("$LOG_TAG finished"))
            Flowable.empty()
        } else {
            var last: S? = null
            stateProcess(state)
                .doOnNext { last = it }
                // a step that gives no new state ends the process
                .concatWith(Flowable.defer { last?.let { next(it) } ?: Flowable.empty() })
        }
    }
}
