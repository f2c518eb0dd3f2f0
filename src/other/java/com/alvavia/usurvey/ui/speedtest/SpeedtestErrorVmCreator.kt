/*
 * Gives Kodein a factory for the error view model, which takes no dependencies and ignores the
 * binding receiver.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.error.SpeedtestErrorVM
import org.kodein.di.bindings.BindingDI

internal object SpeedtestErrorVmCreator : (BindingDI<*>) -> SpeedtestErrorVM {

    override fun invoke(receiver: BindingDI<*>): SpeedtestErrorVM = SpeedtestErrorVM()
}
