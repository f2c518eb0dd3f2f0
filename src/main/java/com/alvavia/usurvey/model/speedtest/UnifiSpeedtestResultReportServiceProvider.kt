/*
 * Kodein binding factory that builds a new UnifiSpeedtestResultReportService on each invoke from
 * the UniFi controller API manager and the public IP service, both resolved by type from the
 * binding context.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object UnifiSpeedtestResultReportServiceProvider :
    (NoArgBindingDI<Any>) -> UnifiSpeedtestResultReportService {
    override fun invoke(bindingContext: NoArgBindingDI<Any>): UnifiSpeedtestResultReportService =
        UnifiSpeedtestResultReportService(
            bindingContext.instance<UnifiControllerApi.Manager>(),
            bindingContext.instance<PublicIP.Service>()
        )
}
