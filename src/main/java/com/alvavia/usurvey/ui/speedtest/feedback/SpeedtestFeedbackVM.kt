/*
 * Holds the feedback screen's state for a speedtest result: the chosen issue type and the typed
 * comment each live in a BehaviorProcessor, updated by its own view-request stream. When submit is
 * clicked, the current values are read once and sent to the feedback operator as a report for this
 * screen's result ID. At the same time, the result is marked as having feedback and the activity
 * is closed. The three streams are wired in onViewModelCreated and stay subscribed until the view
 * model is cleared.
 */
package com.alvavia.usurvey.ui.speedtest.feedback

import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback as SpeedtestFeedbackModel
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedbackIssue
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedbackReport
import com.alvavia.usurvey.utility.ignoreErrors
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.speedtest.detail.SpeedtestResultStateOperator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Singles
import org.kodein.di.DIAware
import org.kodein.di.instance
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SpeedtestFeedbackVM(
    private val di: DIAware,
    private val speedtestFeedbackOperator: SpeedtestFeedbackModel.Operator,
    private val viewRouter: ViewRouter
) : SpeedtestFeedback.VM() {

    /**
     * Both processors start with a value (NONE and an empty comment), so firstOrError in
     * submitFeedback gets the current value at once even when the user never touched an input.
     */
    private val issueType = BehaviorProcessor.createDefault(SpeedtestFeedback.IssueType.NONE)
    private val comment = BehaviorProcessor.createDefault("")

    /**
     * NONE maps to null, so a report sent without a chosen issue carries a null issue. The when is
     * exhaustive, so a new UI value needs a mapping here.
     */
    private fun SpeedtestFeedback.IssueType.toIssueType(): SpeedtestFeedbackIssue? = when (this) {
        SpeedtestFeedback.IssueType.NONE -> null
        SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY -> SpeedtestFeedbackIssue.DROPPED_CONNECTIVITY
        SpeedtestFeedback.IssueType.POOR_LATENCY -> SpeedtestFeedbackIssue.POOR_LATENCY
        SpeedtestFeedback.IssueType.POOR_THROUGHPUT -> SpeedtestFeedbackIssue.POOR_THROUGHPUT
        SpeedtestFeedback.IssueType.NOT_AS_EXPECTED -> SpeedtestFeedbackIssue.NOT_AS_EXPECTED
    }

    /**
     * Each CommentChanged request replaces the stored comment, and the latest one wins: "sl" then
     * "slow" leaves "slow". The Completable only pushes the value and then completes.
     */
    private fun handleCommentRequests() {
        observeViewRequest<SpeedtestFeedback.Request.CommentChanged>()
            .flatMapCompletable { event ->
                Completable.create { emitter ->
                    comment.onNext(event.comment)
                    emitter.onComplete()
                }
            }
            .let { subscribeCompletableUntilCleared(it) }
    }

    /**
     * Same pattern as comments: each selection overwrites the stored issue type, so only the last
     * choice before submit is reported.
     */
    private fun handleIssueRequests() {
        observeViewRequest<SpeedtestFeedback.Request.IssueTypeSelected>()
            .flatMapCompletable { event ->
                Completable.create { emitter ->
                    issueType.onNext(event.type)
                    emitter.onComplete()
                }
            }
            .let { subscribeCompletableUntilCleared(it) }
    }

    /**
     * flatMapCompletable handles every SubmitClicked, so each click starts its own submit, mark
     * and close.
     */
    private fun handleRouteRequests() {
        observeViewRequest<SpeedtestFeedback.Request.SubmitClicked>()
            .flatMapCompletable {
                // The state operator is looked up again for each event, keyed by this screen's
                // result ID.
                val resultStateOperator: SpeedtestResultStateOperator by di.instance(arg = requireParams().resultId)

                // Completable.merge subscribes to all three at once, so the screen closes without
                // waiting for the submission or the submitted mark to finish.
                Completable.merge(
                    listOf(
                        submitFeedback(),
                        resultStateOperator.setFeedbackSubmitted(),
                        viewRouter.postRouterEvent(ViewRouting.Event.CloseActivity)
                    )
                )
            }
            .let { subscribeCompletableUntilCleared(it) }
    }

    /**
     * Zip snapshots both processors once, at subscription, so later edits are not part of this
     * report. The 2000 ms timeout covers the whole snapshot-and-submit chain.
     */
    private fun submitFeedback(): Completable {
        return Singles.zip(issueType.firstOrError(), comment.firstOrError())
            .flatMapCompletable { (issue, comment) ->
                speedtestFeedbackOperator.submit(
                    SpeedtestFeedbackReport(
                        speedtestResultID = requireParams().resultId,
                        body = SpeedtestFeedbackReport.Body(
                            issue = issue.toIssueType(),
                            comment = comment
                        )
                    )
                ).onErrorResumeNext(ErrorToCompletable)
            }
            .timeout(2000L, TimeUnit.MILLISECONDS)
            .doOnError(ErrorLogger)
            .ignoreErrors()
    }

    // A failed submission is logged and swallowed so the remaining steps still run.
    private object ErrorToCompletable : Function<Throwable, CompletableSource> {
        /**
         * Turns a failure of submit itself into normal completion. It does not apply to the
         * timeout, which comes later in the chain.
         */
        override fun apply(error: Throwable): CompletableSource {
            Timber.e(error, "Submitting feedback failed")
            return Completable.complete()
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        /**
         * Logs at debug level whatever still reaches doOnError in submitFeedback, mainly the
         * timeout, before ignoreErrors is applied.
         */
        override fun accept(e: Throwable) {
            Timber.d(e)
        }
    }

    /**
     * The reified type lets one shared request stream, observed on scheduler, be filtered to a
     * single request class per handler.
     */
    private inline fun <reified T : SpeedtestFeedback.Request> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    /**
     * No request has any effect until this has run, because each handler subscribes only when
     * called here.
     */
    override fun onViewModelCreated() {
        handleIssueRequests()
        handleCommentRequests()
        handleRouteRequests()
    }
}
