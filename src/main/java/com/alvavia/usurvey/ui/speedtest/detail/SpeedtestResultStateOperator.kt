/*
 * Declares a stream of the feedback-submitted flag and a call that sets it.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.Completable
import io.reactivex.Flowable

interface SpeedtestResultStateOperator {

    val feedbackSubmitted: Flowable<Boolean>

    fun setFeedbackSubmitted(): Completable
}
