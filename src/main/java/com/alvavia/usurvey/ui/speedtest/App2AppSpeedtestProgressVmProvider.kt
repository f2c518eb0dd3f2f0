/*
 * Builds the app-to-app speedtest progress view model for the Kodein container by resolving eleven
 * collaborators from the binding's direct DI and handing them, with the container itself, to the
 * view model constructor. Every lookup happens when invoke runs, so the view model gets whatever
 * instances the container's bindings yield at that moment. The constructor takes its arguments by
 * position, so the order in the return call must match the view model's parameter order, not the
 * order of the local lookups. Adding a dependency means binding it in the container and inserting
 * it at the matching position here.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.progress.App2AppSpeedtestProgressVM
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Implementing the function type lets the object itself be passed wherever a factory taking a
 * BindingDI and returning the view model is expected.
 */
object App2AppSpeedtestProgressVmProvider : (BindingDI<*>) -> App2AppSpeedtestProgressVM {

    override fun invoke(receiver: BindingDI<*>): App2AppSpeedtestProgressVM {

        // Each instance call throws if the container has no binding for that type, so the view
        // model is not built unless every dependency resolves.
        val speedtest = receiver.directDI.instance<App2AppSpeedtest>()
        val uiStateManager = receiver.directDI.instance<AppUIStateManager>()
        val networkInfoOperator = receiver.directDI.instance<NetworkInfoViewOperator>()
        val speedtestServer = receiver.directDI.instance<App2AppSpeedtestServer>()
        val discoveryManager = receiver.directDI.instance<DiscoveryManager>()
        val topologyOperator = receiver.directDI.instance<NetworkTopology.Operator>()
        val deviceStatisticsManager = receiver.directDI.instance<DeviceStatistics.Manager>()
        val deviceInfo = receiver.directDI.instance<AndroidDeviceInfo>()
        val wifiScanner = receiver.directDI.instance<WifiSignalScanner>()
        val context = receiver.directDI.instance<Context>()
        val router = receiver.directDI.instance<ViewRouter>()

        // The container goes first, then the eleven resolved values in the order the constructor
        // declares them.
        return App2AppSpeedtestProgressVM(receiver.di,
            speedtest,
            uiStateManager,
            networkInfoOperator,
            speedtestServer,
            discoveryManager,
            topologyOperator,
            deviceStatisticsManager,
            deviceInfo,
            wifiScanner,
            context,
            router,
        )
    }
}
