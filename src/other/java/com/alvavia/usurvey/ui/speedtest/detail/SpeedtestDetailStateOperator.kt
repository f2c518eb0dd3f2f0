/*
 * Describes the state holder for the speedtest detail screen: callers feed it params, results,
 * errors and feedback steps, and read the screen and feedback state as Flowables or as a current
 * snapshot.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail

import io.reactivex.Completable
import io.reactivex.Flowable

interface SpeedtestDetailStateOperator {

    /**
     * The private constructor lets only nested classes such as AlreadyInitialized extend Error.
     */
    abstract class Error private constructor() : IllegalStateException() {
        class AlreadyInitialized : Error()
    }

    enum class FeedbackState {
        IDLE,
        SUBMITTED,
        NOT_SUPPORTED
    }

    val testState: Flowable<SpeedtestDetail.State>

    val feedbackState: Flowable<FeedbackState>

    fun initialize(params: SpeedtestDetail.Params)

    fun speedtestFinished(result: Speedtest.ResultProcessingOutput)

    fun errorOccured(error: Throwable)

    fun oneStepBack(): Boolean

    fun feedbackRequested(): Completable

    fun feedbackSubmitted(): Completable

    fun clear()

    val currentTestState: SpeedtestDetail.State

}
