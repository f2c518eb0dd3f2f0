package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDividerImpl
import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Has no dependencies; the DI context is accepted only to match the binding signature.
 */
internal object SpeedtestActionTimeDividerBinding : (NoArgSimpleBindingDI<*>) -> SpeedtestActionTimeDividerImpl {

    override fun invoke(di: NoArgSimpleBindingDI<*>) = SpeedtestActionTimeDividerImpl()

}
