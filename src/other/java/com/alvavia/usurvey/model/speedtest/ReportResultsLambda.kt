/*
 * Reports one test's server URL, download and upload bit rates, and a description of the device to
 * the directory client, sending the action's token with them. ReportResultsTransformer calls apply
 * once per ReportResults action, and ReportCompleteAction runs when the upload completes.
 */
package com.alvavia.usurvey.model.speedtest

import android.os.Build
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestResultsReport
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class ReportResultsLambda(private val transformer: ReportResultsTransformer) : Function<SpeedTestManager.Actions.ReportResults, CompletableSource> {
    /**
     * The three throws happen while apply builds the report, before any Completable exists. A
     * missing server, download rate or upload rate therefore surfaces through flatMapCompletable
     * in ReportResultsTransformer as an error and never reaches reportResults. Unlike
     * BuildResultBiFunction, no FINISHED check is made here: a non-null realBitsPerSecond is
     * enough.
     */
    override fun apply(action: SpeedTestManager.Actions.ReportResults): Completable =
            transformer.manager.directoryClient.reportResults(
                    action.token,
                    SpeedTestResultsReport(
                            "mobile",
                            action.state.server?.url
                                    ?: throw IllegalStateException("Required value was null."),
                            action.state.downloadSpeedTestState?.realBitsPerSecond
                                    ?: throw IllegalStateException("Required value was null."),
                            action.state.uploadSpeedTestState?.realBitsPerSecond
                                    ?: throw IllegalStateException("Required value was null."),
                            SpeedTestResultsReport.Environment(
                                    "Android",
                                    Build.VERSION.RELEASE,
                                    Runtime.getRuntime().availableProcessors(),
                                    Build.MANUFACTURER,
                                    Build.MODEL,
                                    "USurvey",
                                    "0.9.7"
                            )
                    )
            )
                    .doOnComplete(ReportCompleteAction)
}
