package com.alvavia.usurvey.model.speedtest.feedback

import io.reactivex.Completable

/**
 * The user's feedback on a stored speed-test result. It goes to the network's UniFi controller that
 * took the result (under the id the controller gave it), and the result goes with it to the ISP's
 * UISP controller while the user lets results go there; a result that neither takes has no feedback.
 */
object SpeedtestFeedback {

    interface Operator {
        fun submit(report: SpeedtestFeedbackReport): Completable
    }

    /** The result has no controller id and results don't go to the ISP: nothing can take its feedback. */
    class NoControllerResultException(resultId: Long) : IllegalStateException("result $resultId was not reported to a controller")

    /** No controller API is reachable on the current network. */
    class ControllerUnavailableException : IllegalStateException("no controller API available")
}

enum class SpeedtestFeedbackIssue { DROPPED_CONNECTIVITY, POOR_LATENCY, POOR_THROUGHPUT, NOT_AS_EXPECTED }

/** A null issue is feedback without a complaint (the user was satisfied). */
data class SpeedtestFeedbackReport(val speedtestResultID: Long, val body: Body) {
    data class Body(val issue: SpeedtestFeedbackIssue?, val comment: String?)
}
