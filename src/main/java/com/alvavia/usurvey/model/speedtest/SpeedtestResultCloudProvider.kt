/*
 * Kodein binding factory that ignores its binding context and builds a dependency-free
 * SpeedtestResultCloud on every call.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultCloud
import org.kodein.di.bindings.NoArgBindingDI

object SpeedtestResultCloudProvider : (NoArgBindingDI<Any>) -> SpeedtestResultCloud {
    override fun invoke(bindingContext: NoArgBindingDI<Any>): SpeedtestResultCloud = SpeedtestResultCloud()
}
