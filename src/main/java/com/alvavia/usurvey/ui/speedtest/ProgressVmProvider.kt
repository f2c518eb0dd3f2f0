/*
 * Builds a LocalSpeedtestProgressVM from a Kodein binding context. The object is itself a function
 * from BindingDI to the view model, so it has the shape of a Kodein provider. Each call looks up
 * eleven collaborators by type from the container. It then passes them to the constructor, along
 * with the container's own DI handle. Nothing is kept between calls, so every call yields a new
 * view model, while each dependency follows its own binding's scope.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.progress.LocalSpeedtestProgressVM
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

object ProgressVmProvider : (BindingDI<*>) -> LocalSpeedtestProgressVM {
    /**
     * kctx.run makes the binding context the receiver, so instance<T>() and di resolve against it,
     * and the run block's last expression, the new view model, becomes the result.
     */
    override fun invoke(kctx: BindingDI<*>): LocalSpeedtestProgressVM = kctx.run {
        // All lookups run eagerly before construction, and if any type has no binding the lookup
        // fails and no view model is built.
        val localSpeedtest: LocalSpeedtest = instance<LocalSpeedtest>()
        val appUIStateManager: AppUIStateManager = instance<AppUIStateManager>()
        val networkInfoViewOperator: NetworkInfoViewOperator = instance<NetworkInfoViewOperator>()
        val app2AppSpeedtestServer: App2AppSpeedtestServer = instance<App2AppSpeedtestServer>()
        val discoveryManager: DiscoveryManager = instance<DiscoveryManager>()
        val networkTopologyOperator: NetworkTopology.Operator = instance<NetworkTopology.Operator>()
        val deviceStatisticsManager: DeviceStatistics.Manager = instance<DeviceStatistics.Manager>()
        val androidDeviceInfo: AndroidDeviceInfo = instance<AndroidDeviceInfo>()
        val wifiSignalScanner: WifiSignalScanner = instance<WifiSignalScanner>()
        val context: Context = instance<Context>()
        val viewRouter: ViewRouter = instance<ViewRouter>()

        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly. di comes first and hands the container on to the view model itself.
        LocalSpeedtestProgressVM(
            di,
            localSpeedtest,
            appUIStateManager,
            networkInfoViewOperator,
            app2AppSpeedtestServer,
            discoveryManager,
            networkTopologyOperator,
            deviceStatisticsManager,
            androidDeviceInfo,
            wifiSignalScanner,
            context,
            viewRouter
        )
    }
}
