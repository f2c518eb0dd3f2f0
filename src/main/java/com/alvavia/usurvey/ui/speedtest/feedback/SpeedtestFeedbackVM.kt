package com.alvavia.usurvey.ui.speedtest.feedback

import com.alvavia.usurvey.common.errors.ErrorMessages
import com.alvavia.usurvey.data.speedtest.result.SpeedtestResultProvider
import com.alvavia.usurvey.logic.speedtest.feedback.SpeedtestFeedbackIssue
import com.alvavia.usurvey.logic.speedtest.feedback.SpeedtestFeedbackOperator
import com.alvavia.usurvey.logic.speedtest.feedback.SpeedtestFeedbackReport
import com.alvavia.usurvey.utils.SsidNormalizer
import com.alvavia.usurvey.utils.safe
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import io.reactivex.Completable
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
    private val speedtestFeedbackOperator: SpeedtestFeedbackOperator,
    private val viewRouter: ViewRouter
) : SpeedtestFeedback.VM() {

    /**
     * NONE is the starting value, so a report sent with no selection carries no issue.
     */
    private val issueType = BehaviorProcessor.createDefault(SpeedtestFeedback.IssueType.NONE)
    private val comment = BehaviorProcessor.createDefault("")

    private fun SpeedtestFeedback.IssueType.toIssueType(): SpeedtestFeedbackIssue? = when (this) {
        // NONE has no matching report issue and becomes null.
        SpeedtestFeedback.IssueType.NONE -> null
        SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY -> SpeedtestFeedbackIssue.DROPPED_CONNECTIVITY
        SpeedtestFeedback.IssueType.POOR_LATENCY -> SpeedtestFeedbackIssue.POOR_LATENCY
        SpeedtestFeedback.IssueType.POOR_THROUGHPUT -> SpeedtestFeedbackIssue.POOR_THROUGHPUT
        SpeedtestFeedback.IssueType.NOT_AS_EXPECTED -> SpeedtestFeedbackIssue.NOT_AS_EXPECTED
    }

    private fun handleCommentRequests() {
        // Each change replaces the stored comment; only the latest one is read when the report is
        // sent.
        observeViewRequest<SpeedtestFeedback.FeedbackEvent.CommentChanged>()
            .flatMapCompletable { event ->
                Completable.create { emitter ->
                    comment.onNext(event.comment)
                    emitter.onComplete()
                }
            }
            .subscribeUntilCleared()
    }

    private fun handleIssueRequests() {
        observeViewRequest<SpeedtestFeedback.FeedbackEvent.IssueTypeSelected>()
            .flatMapCompletable { event ->
                Completable.create { emitter ->
                    issueType.onNext(event.type)
                    emitter.onComplete()
                }
            }
            .subscribeUntilCleared()
    }

    private fun handleRouteRequests() {
        observeViewRequest<SpeedtestFeedback.FeedbackEvent.PlainEvent>()
            .flatMapCompletable {
                // The provider is looked up again for each event, keyed by this screen's result
                // ID.
                val resultStateOperator: SpeedtestResultProvider by di.instance(arg = requireParams().resultID)

                // Completable.merge subscribes to all three at once, so the screen closes without
                // waiting for the submission or the save to finish.
                Completable.merge(
                    listOf(
                        submitFeedback(),
                        resultStateOperator.saveResults(),
                        viewRouter.navigate(Route.Close)
                    )
                )
            }
            .subscribeUntilCleared()
    }

    private fun submitFeedback(): Completable {
        // Both processors start with a default value, so firstOrError takes the latest selection
        // and comment at submit time and never fails for lack of a value. The whole chain,
        // including the upload, is cut off after 2000 ms.
        return Singles.zip(issueType.firstOrError(), comment.firstOrError())
            .flatMapCompletable { (issue, comment) ->
                speedtestFeedbackOperator.submit(
                    SpeedtestFeedbackReport(
                        speedtestResultID = requireParams().resultID,
                        body = SpeedtestFeedbackReport.Body(
                            issue = issue.toIssueType(),
                            comment = comment?.let { SsidNormalizer.normalize(it) }
                        )
                    )
                ).onErrorResumeNext(ErrorToCompletable)
            }
            .timeout(2000L, TimeUnit.MILLISECONDS)
            .doOnError(ErrorLogger)
            .safe()
    }

    // A failed submission is logged and swallowed so the remaining steps still run.
    private object ErrorToCompletable : Function<Throwable, CompletableSource> {
        override fun apply(error: Throwable): CompletableSource {
            Timber.e(error, ErrorMessages.wrap("Submitting feedback failed"))
            return Completable.complete()
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        /**
         * Timeout and other errors reaching this point are logged at debug level only, then passed
         * on downstream.
         */
        override fun accept(e: Throwable) {
            Timber.d(e)
        }
    }

    override fun bindRequests() {
        handleIssueRequests()
        handleCommentRequests()
        handleRouteRequests()
    }
}
