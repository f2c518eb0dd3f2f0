/*
 * Kodein binding function that builds the server selection view model, resolving all three
 * positional constructor arguments from the container by each parameter's declared type.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.server.InternetSpeedtestServerSelectionVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object InternetSpeedtestServerSelectionVmProvider : (BindingDI<*>) -> InternetSpeedtestServerSelectionVM {

    override fun invoke(di: BindingDI<*>): InternetSpeedtestServerSelectionVM = InternetSpeedtestServerSelectionVM(
        di.instance(),
        di.instance(),
        di.instance()
    )
}
