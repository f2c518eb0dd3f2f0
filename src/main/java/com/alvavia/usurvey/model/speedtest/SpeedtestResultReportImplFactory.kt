/*
 * Supplies a Kodein binding body that builds SpeedtestResultReportImpl, taking each of its three
 * constructor arguments from the DI container that runs the binding.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReportImpl
import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.SpeedtestServerReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Helper that handles SpeedtestResultReportImpl creation since
 * SpeedtestResultReportImpl is dependent on [AnalyticsSpeedtestResultReportService],
 * [UnifiSpeedtestResultReportService] and [SpeedtestServerReportService]
 *
 * Used in [speedtestModuleInit]
 */
internal object SpeedtestResultReportImplFactory : ((NoArgBindingDI<*>) -> SpeedtestResultReportImpl) {
    /**
     * Kodein calls this with the binding's receiver, and the object is itself a function value, so
     * it can be passed wherever such a binding lambda is expected.
     */
    override fun invoke(receiver: NoArgBindingDI<*>): SpeedtestResultReportImpl {
        // Each instance() call asks for whatever type its constructor parameter declares, so none
        // needs an explicit type argument.
        return SpeedtestResultReportImpl(
                receiver.instance(),
                receiver.instance(),
                receiver.instance()
        )
    }
}
