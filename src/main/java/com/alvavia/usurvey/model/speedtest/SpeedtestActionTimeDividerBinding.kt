/*
 * Kodein no-argument binding that constructs a SpeedtestActionTimeDividerImpl whenever it is
 * invoked.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDividerImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object SpeedtestActionTimeDividerBinding : (NoArgBindingDI<*>) -> SpeedtestActionTimeDividerImpl {

    /**
     * The di argument goes unused because the constructor takes no dependencies.
     */
    override fun invoke(di: NoArgBindingDI<*>) = SpeedtestActionTimeDividerImpl()

}
