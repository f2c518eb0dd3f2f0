/*
 * Kodein binding factory that assembles a UispSpeedtestResultReportService from the UISP
 * controller, the public IP service and the device statistics manager, each resolved by type from
 * the binding context.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import com.alvavia.usurvey.model.uisp.UispController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object UispSpeedtestResultReportServiceProvider :
    (NoArgBindingDI<Any>) -> UispSpeedtestResultReportService {
    /**
     * Arguments are positional and must follow the constructor's parameter order; a new service is
     * created on each invoke.
     */
    override fun invoke(bindingContext: NoArgBindingDI<Any>): UispSpeedtestResultReportService =
        UispSpeedtestResultReportService(
            bindingContext.instance<UispController>(),
            bindingContext.instance<PublicIP.Service>(),
            bindingContext.instance<DeviceStatistics.Manager>()
        )
}
