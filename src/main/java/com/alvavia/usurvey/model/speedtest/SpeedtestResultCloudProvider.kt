package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultCloud
import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Kodein provider binding; each call builds a fresh SpeedtestResultCloud and ignores the binding
 * context.
 */
object SpeedtestResultCloudProvider : (NoArgSimpleBindingDI<Any>) -> SpeedtestResultCloud {
    override fun invoke(bindingContext: NoArgSimpleBindingDI<Any>): SpeedtestResultCloud = SpeedtestResultCloud()
}
