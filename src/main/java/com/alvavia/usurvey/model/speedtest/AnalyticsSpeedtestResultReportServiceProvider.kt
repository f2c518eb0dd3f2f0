/*
 * Kodein binding factory that pulls Analytics from the binding context and wraps it in an
 * AnalyticsSpeedtestResultReportService, returning a new service from every invoke call.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object AnalyticsSpeedtestResultReportServiceProvider :
    (NoArgBindingDI<Any>) -> AnalyticsSpeedtestResultReportService {
    override fun invoke(bindingContext: NoArgBindingDI<Any>): AnalyticsSpeedtestResultReportService {
        // Resolved by its declared type; Kodein throws at this point if no Analytics binding is
        // registered.
        val analytics: Analytics = bindingContext.instance()
        return AnalyticsSpeedtestResultReportService(analytics)
    }
}
