/*
 * Kodein binding function that creates the results view model, resolving its context, result
 * manager and router from the container by each parameter's type.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultsVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SpeedtestResultsVmProvider : (BindingDI<*>) -> SpeedtestResultsVM {

    override fun invoke(di: BindingDI<*>): SpeedtestResultsVM = SpeedtestResultsVM(
        context = di.instance(),
        speedtestResultManager = di.instance(),
        router = di.instance()
    )
}
