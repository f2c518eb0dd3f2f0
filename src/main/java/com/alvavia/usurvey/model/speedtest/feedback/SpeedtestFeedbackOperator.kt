/*
 * Reads the stored result and the current speed-test settings once each, then works out which of
 * the two destinations apply. Controller feedback needs the id the controller gave the result. The
 * ISP report needs the result itself and the setting turned on. Both run at the same time, and a
 * failed ISP report is logged and replaced by posting a toast instead of failing the submission.
 */
package com.alvavia.usurvey.model.speedtest.feedback

import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestFeedbackReport
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Completable
import io.reactivex.rxkotlin.Singles
import timber.log.Timber

/**
 * Sends a result's feedback to the controller that took the result (the issue goes as the
 * reason), and, while the user lets results go to the ISP (the speed-test setting), the result to
 * the network's UISP controller; a failed ISP report is shown as a toast.
 */
class SpeedtestFeedbackOperator(
    private val unifiControllerManager: UnifiControllerApi.Manager,
    private val resultManager: SpeedtestResult.Manager,
    private val resultReportService: UispSpeedtestResultReportService,
    private val viewRouter: ViewRouter,
    private val speedtestSettingsManager: SpeedtestSettings.Manager
) : SpeedtestFeedback.Operator {

    override fun submit(report: SpeedtestFeedbackReport): Completable = Singles
        .zip(resultManager.result(report.speedtestResultID).firstOrError(), speedtestSettingsManager.observe.firstOrError())
        .flatMapCompletable { (stored, settings) ->
            val result = stored.value
            val controllerResultId = result?.unifiControllerId
            // A missing result (stored.value null) leaves neither destination, so the submission
            // ends in NoControllerResultException.
            val toIsp = result != null && settings.uispReportingEnabled
            if (controllerResultId == null && !toIsp) {
                return@flatMapCompletable Completable.error(SpeedtestFeedback.NoControllerResultException(report.speedtestResultID))
            }
            // mergeArrayDelayError subscribes to both at once; if one fails, the other still runs
            // to its end before the error reaches the caller.
            Completable.mergeArrayDelayError(
                controllerResultId?.let { submitToController(it, report) } ?: Completable.complete(),
                if (toIsp) reportToIsp(result!!) else Completable.complete()
            )
        }

    /**
     * Takes the current controller API once, and fails with ControllerUnavailableException when
     * none is present. The issue goes by its enum name (POOR_LATENCY gives the reason
     * "POOR_LATENCY"), and a null issue sends a null reason.
     */
    private fun submitToController(controllerResultId: String, report: SpeedtestFeedbackReport): Completable =
        unifiControllerManager.api.firstOrError().flatMapCompletable { (api) ->
            api?.submitFeedback(controllerResultId, ApiUnifiSpeedtestFeedbackReport(reason = report.body.issue?.name, comment = report.body.comment))
                ?: Completable.error(SpeedtestFeedback.ControllerUnavailableException())
        }

    private fun reportToIsp(result: SpeedtestResult): Completable = resultReportService.report(result)
        .onErrorResumeNext {
            // The error is logged before the toast, so it stays in the log even if posting the
            // toast fails.
            Timber.e(it, "ISP report failed")
            viewRouter.postRouterEvent(ViewRouting.Event.Toast(Text.String("ISP report error: ${it.message}")))
        }
}
