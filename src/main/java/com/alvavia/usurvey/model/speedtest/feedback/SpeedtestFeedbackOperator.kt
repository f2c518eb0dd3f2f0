package com.alvavia.usurvey.model.speedtest.feedback

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestFeedbackReport
import io.reactivex.Completable

/** Sends a result's feedback to the controller that took the result; the issue goes as the reason. */
class SpeedtestFeedbackOperator(
    private val unifiControllerManager: UnifiControllerApi.Manager,
    private val resultManager: SpeedtestResult.Manager
) : SpeedtestFeedback.Operator {

    override fun submit(report: SpeedtestFeedbackReport): Completable = resultManager.result(report.speedtestResultID)
        .firstOrError()
        .flatMapCompletable { (result) ->
            val controllerResultId = result?.unifiControllerId
                ?: return@flatMapCompletable Completable.error(SpeedtestFeedback.NoControllerResultException(report.speedtestResultID))
            unifiControllerManager.api.firstOrError().flatMapCompletable { (api) ->
                api?.submitFeedback(controllerResultId, ApiUnifiSpeedtestFeedbackReport(reason = report.body.issue?.name, comment = report.body.comment))
                    ?: Completable.error(SpeedtestFeedback.ControllerUnavailableException())
            }
        }
}
