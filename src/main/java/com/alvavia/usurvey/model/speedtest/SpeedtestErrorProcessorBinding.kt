/*
 * Kodein no-argument binding that wires SpeedtestErrorProcessorImpl with the SupportManager and
 * Analytics instances resolved from the container.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessorImpl
import com.alvavia.usurvey.model.support.SupportManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestErrorProcessorBinding : (NoArgBindingDI<*>) -> SpeedtestErrorProcessorImpl {

    /**
     * Both dependencies are fetched each time this runs and passed by named arguments, so their
     * order does not matter.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestErrorProcessorImpl(
            manager = di.directDI.instance<SupportManager>(),
            analytics = di.directDI.instance<Analytics>()
        )

}
