/*
 * Kodein no-argument binding that assembles SpeedtestFeedbackOperator from five container lookups:
 * UnifiControllerApi.Manager, SpeedtestResult.Manager, UispSpeedtestResultReportService,
 * ViewRouter and SpeedtestSettings.Manager.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedbackOperator
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestFeedbackOperatorBinding : (NoArgBindingDI<*>) -> SpeedtestFeedbackOperator {

    /**
     * The explicit return type pins invoke to SpeedtestFeedbackOperator, matching the object's
     * function type.
     */
    override fun invoke(di: NoArgBindingDI<*>): SpeedtestFeedbackOperator =
        SpeedtestFeedbackOperator(
            unifiControllerManager = di.directDI.instance<UnifiControllerApi.Manager>(),
            resultManager = di.directDI.instance<SpeedtestResult.Manager>(),
            resultReportService = di.directDI.instance<UispSpeedtestResultReportService>(),
            viewRouter = di.directDI.instance<ViewRouter>(),
            speedtestSettingsManager = di.directDI.instance<SpeedtestSettings.Manager>()
        )

}
