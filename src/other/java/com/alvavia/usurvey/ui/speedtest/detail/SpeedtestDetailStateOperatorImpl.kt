/*
 * Keeps the detail screen's inputs in plain fields and derives the screen from them on demand.
 * Each mutating method updates fields, then pushes a Unit through one processor, and both public
 * Flowables map that tick to a fresh computation. An error wins over everything, then a missing
 * result gives a progress screen, then an open feedback request, else the result screen. Call
 * initialize before reading state; clear resets the fields so initialize can run again.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult
import com.alvavia.usurvey.ui.model.Text

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

import java.io.IOException
import java.net.SocketException

class SpeedtestDetailStateOperatorImpl : SpeedtestDetailStateOperator {

    /**
     * Carries only a signal to recompute. It starts empty, so nothing emits before the first
     * notify; afterwards it keeps the last tick, so a new subscriber recomputes from current
     * fields at once.
     */
    private val stateChangeProcessor: BehaviorProcessor<Unit> = BehaviorProcessor.create()

    /**
     * distinctUntilChanged drops ticks yielding an equal state, e.g. feedbackSubmitted on the
     * result screen changes only the feedback state; replay(1).refCount() shares one upstream and
     * replays the latest state to late subscribers.
     */
    override val testState: Flowable<SpeedtestDetail.State> = stateChangeProcessor
            .map { currentTestState }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    override val feedbackState: Flowable<SpeedtestDetailStateOperator.FeedbackState> = stateChangeProcessor
            .map { getCurrentFeedbackState() }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    private var error: Throwable? = null
    private var resultProcessedResult: Speedtest.ResultProcessingOutput? = null
    private var params: SpeedtestDetail.Params? = null
    private var feedbackRequested: Boolean = false
    private var feedbackSubmitted: Boolean = false
    private var feedbackAllowed: Boolean = false

    private fun notifyStateUpdated() {
        stateChangeProcessor.onNext(Unit)
    }

    override fun initialize(params: SpeedtestDetail.Params) {
        // params is reset only by clear, so a second initialize without clear throws
        // AlreadyInitialized.
        if (this.params != null) throw SpeedtestDetailStateOperator.Error.AlreadyInitialized()
        this.params = params
        notifyStateUpdated()
    }

    override fun speedtestFinished(result: Speedtest.ResultProcessingOutput) {
        this.resultProcessedResult = result
        // Feedback is allowed only after a finished test, so a screen opened from Params.Result
        // alone stays NOT_SUPPORTED.
        this.feedbackAllowed = true
        notifyStateUpdated()
    }

    override fun errorOccured(error: Throwable) {
        this.error = error
        notifyStateUpdated()
    }

    override val currentTestState: SpeedtestDetail.State
        get() {
            error?.let { error ->
                val title = Text.Resource(R.string.speedtest_error_title)
                val message = when (error) {
                    is IOException, is SocketException -> Text.Resource(R.string.speedtest_error_server_unreachable_message)
                    else -> error.message?.let { Text.String(it) } ?: Text.Hidden
                }
                return SpeedtestDetail.State.Error(
                        title = title,
                        message = message
                )
            }
            val params = this@SpeedtestDetailStateOperatorImpl.params
            // Result params name a stored result, so an output built from its id with the other
            // two arguments null takes precedence; other params fall back to the speedtestFinished
            // output.
            val resultParams = (params as? SpeedtestDetail.Params.Result)
            val processedResult = resultParams?.let { Speedtest.ResultProcessingOutput(it.id, null, null) } ?: resultProcessedResult

            // No result means the test is still running, so the params type picks the progress
            // screen; null or other params make error() throw IllegalStateException.
            if (processedResult == null) {
                return when (params) {
                    is SpeedtestDetail.Params.App2App ->
                        SpeedtestDetail.State.Progress.App2App(
                                params = App2AppSpeedtestProgress.Params(
                                        host = params.host,
                                        port = params.port,
                                        name = params.name,
                                        model = params.model
                                )
                        )

                    is SpeedtestDetail.Params.InternetSpeedtest ->
                        SpeedtestDetail.State.Progress.Internet(
                                params = InternetSpeedtestProgress.Params()
                        )

                    is SpeedtestDetail.Params.LocalSpeedtest ->
                        SpeedtestDetail.State.Progress.Lan(
                                params = LocalSpeedtestProgress.Params(params.host)
                        )

                    else -> error("result id must be set or speedtest type selected")
                }
            }

            if (feedbackRequested && !feedbackSubmitted) {
                if (feedbackRequested) {
                    return SpeedtestDetail.State.Feedback(
                            params = SpeedtestFeedback.Params(processedResult.unifiResultId)
                    )
                } else
                    error("illegal speedtest state")
            }

            return SpeedtestDetail.State.Result(
                    params = SpeedtestResult.Params(
                            resultId = processedResult.localResultId,
                            saved = resultProcessedResult != null
                    )
            )
        }

    private fun getCurrentFeedbackState(): SpeedtestDetailStateOperator.FeedbackState {
        // Allowed is checked first, so a submission before speedtestFinished still reads
        // NOT_SUPPORTED.
        return when {
            !feedbackAllowed -> SpeedtestDetailStateOperator.FeedbackState.NOT_SUPPORTED
            feedbackSubmitted -> SpeedtestDetailStateOperator.FeedbackState.SUBMITTED
            else -> SpeedtestDetailStateOperator.FeedbackState.IDLE
        }
    }

    override fun feedbackRequested(): Completable {
        // Deferred: the flag changes and state is pushed only when the Completable is subscribed.
        return Completable.create {
            feedbackRequested = true
            notifyStateUpdated()
            it.onComplete()
        }
    }

    override fun feedbackSubmitted(): Completable {
        return Completable.create {
            feedbackSubmitted = true
            notifyStateUpdated()
            it.onComplete()
        }
    }

    override fun oneStepBack(): Boolean {
        // Leaving the open feedback form returns to the result screen and reports back as handled;
        // otherwise nothing changes and false lets the caller handle it.
        if (feedbackRequested && !feedbackSubmitted) {
            feedbackRequested = false
            notifyStateUpdated()
            return true
        }
        return false
    }

    /**
     * No notifyStateUpdated here, so subscribers keep the last emitted states until the next tick.
     */
    override fun clear() {
        params = null
        feedbackRequested = false
        feedbackAllowed = false
        feedbackSubmitted = false
        error = null
        resultProcessedResult = null
    }

}
