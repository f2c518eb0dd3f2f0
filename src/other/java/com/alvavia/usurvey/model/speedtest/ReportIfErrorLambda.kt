/*
 * Passes a final state to the implementation's error reporting and returns the Completable for
 * that report.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Completable

internal class ReportIfErrorLambda(private val runner: UntilStepRunner) : (SpeedtestState) -> Completable {
    override fun invoke(state: SpeedtestState) = runner.impl.reportIfError(state)
}
