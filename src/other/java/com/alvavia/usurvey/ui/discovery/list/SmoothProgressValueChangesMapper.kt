/*
 * Turns one target progress value into twenty intermediate values, so the displayed number moves
 * toward the target instead of jumping. The start value is read from the BehaviorSubject when
 * subscribed, and nothing here writes back to it.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SmoothProgressValueChangesMapper(
    private val impl: DiscoveryListFragmentModelImpl,
    private val currentShownValueSubject: BehaviorSubject<Int>
) : Function<Int, Observable<Int>> {

    // Steps from the currently shown value to the new one in INTERVAL_RANGE_LENGTH increments
    override fun apply(newValue: Int): Observable<Int> =
        currentShownValueSubject
            .firstOrError()
            .flatMapObservable { currentlyShownValue ->
                Observable
                    .intervalRange(1, INTERVAL_RANGE_LENGTH.toLong(), 0, INTERVAL_RANGE_STEP, TimeUnit.MILLISECONDS, impl.scheduler)
                    .map { intervalPosition ->
                        (currentlyShownValue + ((newValue - currentlyShownValue) * intervalPosition).toFloat()
                            .div(other = INTERVAL_RANGE_LENGTH)).toInt()
                    }
            }

    companion object {
        /**
         * Number of steps: going from 40 to 60 emits 41, 42, and so on up to 60; going from 10 to
         * 0, the first step is 9.5, which is truncated to 9.
         */
        private const val INTERVAL_RANGE_LENGTH = 20
        /**
         * Milliseconds between ticks; the first tick comes at once, so a full run lasts 19 × 25 =
         * 475 ms.
         */
        private const val INTERVAL_RANGE_STEP = 25L
    }

}
