/*
 * Kodein binding factory that builds a SpeedtestResultRecorderImpl from six collaborators resolved
 * by type from the binding context: result manager, network connection manager, Wi-Fi connection
 * manager, device statistics manager, topology operator and discovery manager.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorderImpl
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object SpeedtestResultRecorderProvider : (NoArgBindingDI<Any>) -> SpeedtestResultRecorderImpl {
    override fun invoke(bindingContext: NoArgBindingDI<Any>): SpeedtestResultRecorderImpl {
        // Arguments are positional, so this order must match the SpeedtestResultRecorderImpl
        // constructor; each explicit type argument selects the binding to resolve.
        return SpeedtestResultRecorderImpl(
            bindingContext.instance<SpeedtestResult.Manager>(),
            bindingContext.instance<NetworkConnectionManager>(),
            bindingContext.instance<WifiConnection.Manager>(),
            bindingContext.instance<DeviceStatistics.Manager>(),
            bindingContext.instance<NetworkTopology.Operator>(),
            bindingContext.instance<DiscoveryManager>()
        )
    }
}
