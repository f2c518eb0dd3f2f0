/*
 * Keeps the flag in a processor seeded with false; setting it emits true, and subscribers receive
 * it on the computation scheduler.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

class SpeedtestResultStateOperatorImpl : SpeedtestResultStateOperator {

    private val _feedbackSubmitted = BehaviorProcessor.createDefault(false)

    /**
     * Repeated values are dropped, and the last value is replayed to late subscribers while at
     * least one is subscribed.
     */
    override val feedbackSubmitted: Flowable<Boolean> = _feedbackSubmitted
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1).refCount()

    override fun setFeedbackSubmitted(): Completable {
        return Completable.create {
            _feedbackSubmitted.onNext(true)
            it.onComplete()
        }
    }
}
