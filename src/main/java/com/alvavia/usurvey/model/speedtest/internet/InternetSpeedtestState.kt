/*
 * Holds one immutable snapshot of an internet speed test, with a StepState for each step. The
 * steps are token fetch, server evaluation and server info fetch, then internet and gateway setup
 * and measurement for download and for upload, then saving, reporting and storing the result. The
 * derived properties read these fields in a fixed order: detailedStep finds the first step not
 * done, step groups it into the coarser Speedtest.Step, error returns the first failed step's
 * error, and finished combines them. getDefault builds the starting snapshot. Since every field is
 * a val, any change means a new instance.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.Speedtest.Measurement
import com.alvavia.usurvey.model.speedtest.Speedtest.Step
import com.alvavia.usurvey.model.speedtest.Speedtest.StepState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult

/**
 * Fields marked override are declared by Speedtest.State. The token, server, gateway and report
 * steps exist only in this class.
 */
data class InternetSpeedtestState(
    val params: InternetSpeedtest.Params,
    val serverEvaluation: Speedtest.StepState<InternetSpeedtest.CombinedTestParams>,
    val token: Speedtest.StepState<String>,
    val serveInfoFetch: Speedtest.StepState<Map<InternetSpeedtestOperator.TestServer, UbntSpeedtestServerClient.PingResponse>>,

    override val downloadSettedUp: Speedtest.StepState<Boolean>,
    override val downloadState: Speedtest.StepState<Measurement>,
    val downloadGatewaySettedUp: Speedtest.StepState<Boolean>,
    val downloadGatewayState: Speedtest.StepState<Measurement>,

    override val uploadSettedUp: Speedtest.StepState<Boolean>,
    override val uploadState: Speedtest.StepState<Measurement>,
    val uploadGatewaySettedUp: Speedtest.StepState<Boolean>,
    val uploadGatewayState: Speedtest.StepState<Measurement>,

    override val result: Speedtest.StepState<SpeedtestResult>,
    val resultReported: Speedtest.StepState<SpeedtestResultReporter.Result>,
    val resultReportStored: Speedtest.StepState<SpeedtestResult>

) : Speedtest.State() {

    // The first step that is not done yet is the current one
    val detailedStep: DetailedStep
        get() = when {
            // Example: with token and serverEvaluation done but serveInfoFetch still Idle, the
            // result is SERVER_INFO_FETCH.
            !token.done -> DetailedStep.TOKEN_FETCH
            !serverEvaluation.done -> DetailedStep.SERVER_EVALUATION

            !serveInfoFetch.done -> DetailedStep.SERVER_INFO_FETCH

            !downloadSettedUp.done -> DetailedStep.DOWNLOAD_INTERNET_SETUP
            !downloadState.done -> DetailedStep.DOWNLOAD_INTERNET
            !downloadGatewaySettedUp.done -> DetailedStep.DOWNLOAD_GATEWAY_SETUP
            !downloadGatewayState.done -> DetailedStep.DOWNLOAD_GATEWAY

            !uploadSettedUp.done -> DetailedStep.UPLOAD_INTERNET_SETUP
            !uploadState.done -> DetailedStep.UPLOAD_INTERNET
            !uploadGatewaySettedUp.done -> DetailedStep.UPLOAD_GATEWAY_SETUP
            !uploadGatewayState.done -> DetailedStep.UPLOAD_GATEWAY
            !result.done -> DetailedStep.RESULT_SAVE
            !resultReported.done -> DetailedStep.RESULT_REPORT
            !resultReportStored.done -> DetailedStep.RESULT_UPDATE_WITH_REPORT

            else -> DetailedStep.END
        }

    override val speedtestType: SpeedtestType = SpeedtestType.INTERNET

    /**
     * This stays Idle unless all three result steps succeeded. A failed report also gives Idle
     * here; the failure appears through error. The ids come from the result updated with the
     * report.
     */
    override val resultProcessed: Speedtest.StepState<Speedtest.ResultProcessingOutput>
        get() =
            when {
                // All three must be Success at the same time, and these is checks also smart-cast
                // each field so its data can be read below. Example: result and resultReported at
                // Success with resultReportStored still Idle gives Idle.
                result is Speedtest.StepState.Finished.Success && resultReported is Speedtest.StepState.Finished.Success && resultReportStored is Speedtest.StepState.Finished.Success -> {
                    StepState.Finished.Success(
                        Speedtest.ResultProcessingOutput(
                            id = resultReportStored.data.id,
                            cloudId = resultReportStored.data.cloudId,
                            unifiControllerId = resultReportStored.data.unifiControllerId
                        )
                    )
                }
                else -> Speedtest.StepState.Idle()
            }

    /**
     * This turns true on the first failed step, even while later steps are still Idle.
     */
    override val finished: Boolean
        get() = detailedStep == DetailedStep.END || error != null

    override val error: Throwable?
        get() =
            when {
                // The checks follow the same order as detailedStep, so when several steps have
                // failed, only the earliest one's error is returned.
                token is Speedtest.StepState.Finished.Failed -> token.error

                serverEvaluation is Speedtest.StepState.Finished.Failed -> serverEvaluation.error
                serveInfoFetch is Speedtest.StepState.Finished.Failed -> serveInfoFetch.error

                downloadSettedUp is Speedtest.StepState.Finished.Failed -> downloadSettedUp.error
                downloadState is Speedtest.StepState.Finished.Failed -> downloadState.error
                downloadGatewaySettedUp is Speedtest.StepState.Finished.Failed -> downloadGatewaySettedUp.error
                downloadGatewayState is Speedtest.StepState.Finished.Failed -> downloadGatewayState.error

                uploadSettedUp is Speedtest.StepState.Finished.Failed -> uploadSettedUp.error
                uploadState is Speedtest.StepState.Finished.Failed -> uploadState.error
                uploadGatewaySettedUp is Speedtest.StepState.Finished.Failed -> uploadGatewaySettedUp.error
                uploadGatewayState is Speedtest.StepState.Finished.Failed -> uploadGatewayState.error

                result is Speedtest.StepState.Finished.Failed -> result.error
                resultReported is Speedtest.StepState.Finished.Failed -> resultReported.error
                resultReportStored is Speedtest.StepState.Finished.Failed -> resultReportStored.error

                else -> null
            }


    /**
     * Maps each detailed step to the coarser Step, where internet and gateway setup share
     * DOWNLOAD_INIT or UPLOAD_INIT and both measurements share DOWNLOAD or UPLOAD. For example,
     * moving from DOWNLOAD_INTERNET to DOWNLOAD_GATEWAY_SETUP takes step from DOWNLOAD back to
     * DOWNLOAD_INIT. The when has no else branch, so any new DetailedStep value needs a branch
     * here.
     */
    override val step: Step
        get() = when (detailedStep) {
            DetailedStep.TOKEN_FETCH,
            DetailedStep.SERVER_EVALUATION,
            DetailedStep.SERVER_INFO_FETCH -> Step.SETUP
            DetailedStep.DOWNLOAD_INTERNET_SETUP,
            DetailedStep.DOWNLOAD_GATEWAY_SETUP -> Step.DOWNLOAD_INIT
            DetailedStep.DOWNLOAD_INTERNET,
            DetailedStep.DOWNLOAD_GATEWAY -> Step.DOWNLOAD
            DetailedStep.UPLOAD_INTERNET_SETUP,
            DetailedStep.UPLOAD_GATEWAY_SETUP -> Step.UPLOAD_INIT
            DetailedStep.UPLOAD_GATEWAY,
            DetailedStep.UPLOAD_INTERNET -> Step.UPLOAD
            DetailedStep.RESULT_SAVE,
            DetailedStep.RESULT_REPORT,
            DetailedStep.RESULT_UPDATE_WITH_REPORT -> Step.RESULT_PROCESSING
            DetailedStep.END -> Step.END
        }

    /**
     * Declaring toString explicitly stops the data class from generating its field listing, so
     * this returns whatever Speedtest.State provides instead.
     */
    override fun toString(): String {
        return super.toString()
    }

    /**
     * The declaration order is not the order detailedStep walks, since TOKEN_FETCH is checked
     * first there. Code comparing ordinals would see SERVER_EVALUATION before TOKEN_FETCH.
     */
    enum class DetailedStep {
        SERVER_EVALUATION,
        TOKEN_FETCH,
        SERVER_INFO_FETCH,
        DOWNLOAD_INTERNET_SETUP,
        DOWNLOAD_INTERNET,
        DOWNLOAD_GATEWAY_SETUP,
        DOWNLOAD_GATEWAY,
        UPLOAD_INTERNET_SETUP,
        UPLOAD_INTERNET,
        UPLOAD_GATEWAY_SETUP,
        UPLOAD_GATEWAY,
        RESULT_SAVE,
        RESULT_REPORT,
        RESULT_UPDATE_WITH_REPORT,
        END
    }

    companion object {

        /**
         * Builds the start state. The setup and result steps are always Idle, and each download
         * step is Idle only when downloadRequested is true and Skipped otherwise. Example:
         * downloadRequested true with uploadRequested false gives four Idle download steps and
         * four Skipped upload steps.
         */
        fun getDefault(params: InternetSpeedtest.Params, downloadRequested: Boolean, uploadRequested: Boolean): InternetSpeedtestState {
            return InternetSpeedtestState(
                params = params,
                serverEvaluation = StepState.Idle(),
                token = StepState.Idle(),
                serveInfoFetch = StepState.Idle(),
                downloadSettedUp = if (downloadRequested) {
                    StepState.Idle()
                } else {
                    // Unrequested steps start as Finished.Skipped rather than Idle, so they are
                    // already in a finished state from the outset.
                    StepState.Finished.Skipped()
                },
                downloadState = if (downloadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                downloadGatewaySettedUp = if (downloadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                downloadGatewayState = if (downloadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                uploadSettedUp = if (uploadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                uploadState = if (uploadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                uploadGatewaySettedUp = if (uploadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                uploadGatewayState = if (uploadRequested) {
                    StepState.Idle()
                } else {
                    StepState.Finished.Skipped()
                },
                result = StepState.Idle(),
                resultReported = StepState.Idle(),
                resultReportStored = StepState.Idle()
            )
        }

    }

}
