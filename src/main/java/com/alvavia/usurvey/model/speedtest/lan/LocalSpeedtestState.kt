/*
 * Tracks one LAN speed test as seven step states that run in a fixed order: download setup,
 * download, upload setup, upload, saving the result, reporting it, and storing the report with it.
 * The detailed step, the finished flag, the error and the processing output are worked out from
 * these states on every read.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.Speedtest.Measurement
import com.alvavia.usurvey.model.speedtest.Speedtest.StepState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult

/**
 * Progress of one LAN speedtest; the first step that is not done is the current one.
 */
data class LocalSpeedtestState(
    val params: LocalSpeedtest.Params,
    override val downloadSettedUp: StepState<Boolean>,
    override val downloadState: StepState<Measurement>,
    override val uploadSettedUp: StepState<Boolean>,
    override val uploadState: StepState<Measurement>,
    override val result: StepState<SpeedtestResult>,
    val resultReported: StepState<SpeedtestResultReporter.Result>,
    val resultReportStored: StepState<SpeedtestResult>
) : Speedtest.State() {

    /**
     * Checks the steps in run order and names the first one not done. With both download steps
     * done and the upload setup pending it gives UPLOAD_SETUP; with every step done it gives END.
     */
    val detailedStep: DetailedStep
        get() = when {
            !downloadSettedUp.done -> DetailedStep.DOWNLOAD_SETUP
            !downloadState.done -> DetailedStep.DOWNLOAD
            !uploadSettedUp.done -> DetailedStep.UPLOAD_SETUP
            !uploadState.done -> DetailedStep.UPLOAD
            !result.done -> DetailedStep.RESULT_SAVE
            !resultReported.done -> DetailedStep.RESULT_REPORT
            !resultReportStored.done -> DetailedStep.RESULT_UPDATE_WITH_REPORT
            else -> DetailedStep.END
        }

    override val speedtestType: SpeedtestType = SpeedtestType.LOCAL

    /**
     * Combines the three result steps into one processing output, using the same helper as
     * App2AppSpeedtestState.
     */
    override val resultProcessed: StepState<Speedtest.ResultProcessingOutput>
        get() = App2AppSpeedtestState.resultProcessed(result, resultReported, resultReportStored)

    /**
     * A failed step also ends the test, even while later steps are still idle.
     */
    override val finished: Boolean get() = detailedStep == DetailedStep.END || error != null

    /**
     * Looks through the steps in run order and returns the error of the first failed one, or null
     * when none has failed.
     */
    override val error: Throwable?
        get() = listOf(downloadSettedUp, downloadState, uploadSettedUp, uploadState, result, resultReported, resultReportStored)
            .filterIsInstance<StepState.Finished.Failed<*>>().firstOrNull()?.error

    override val step: Speedtest.Step get() = detailedStep.step

    /**
     * The three result steps all map to RESULT_PROCESSING, so step shows them as one phase while
     * detailedStep tells them apart.
     */
    enum class DetailedStep(val step: Speedtest.Step) {
        DOWNLOAD_SETUP(Speedtest.Step.DOWNLOAD_INIT),
        DOWNLOAD(Speedtest.Step.DOWNLOAD),
        UPLOAD_SETUP(Speedtest.Step.UPLOAD_INIT),
        UPLOAD(Speedtest.Step.UPLOAD),
        RESULT_SAVE(Speedtest.Step.RESULT_PROCESSING),
        RESULT_REPORT(Speedtest.Step.RESULT_PROCESSING),
        RESULT_UPDATE_WITH_REPORT(Speedtest.Step.RESULT_PROCESSING),
        END(Speedtest.Step.END)
    }

    companion object {
        /**
         * A new test for the given params, with every step idle.
         */
        fun getDefault(params: LocalSpeedtest.Params) = LocalSpeedtestState(
            params, StepState.Idle(), StepState.Idle(), StepState.Idle(), StepState.Idle(),
            StepState.Idle(), StepState.Idle(), StepState.Idle()
        )

    }
}
