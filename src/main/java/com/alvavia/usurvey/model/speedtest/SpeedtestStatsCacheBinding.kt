/*
 * Kodein no-argument binding that builds SpeedtestStatsCacheImpl around the
 * DeviceStatistics.Manager resolved from the container.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCacheImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestStatsCacheBinding : (NoArgBindingDI<*>) -> SpeedtestStatsCacheImpl {

    /**
     * The manager is passed positionally, as the constructor's first argument.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestStatsCacheImpl(di.directDI.instance<DeviceStatistics.Manager>())

}
