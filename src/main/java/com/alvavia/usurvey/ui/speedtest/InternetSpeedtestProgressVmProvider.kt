/*
 * Builds the internet speedtest progress view model for the Kodein container by resolving its
 * collaborators from the binding's direct DI and passing them, with the container, to the view
 * model constructor. It resolves the same supporting services as the app-to-app provider, but
 * takes an InternetSpeedtest as the speedtest. It also puts them in a different constructor order:
 * the discovery manager comes eighth, after device info, rather than fifth. Because arguments are
 * positional, copying the other provider's call order would hand values to the wrong parameters or
 * fail to compile.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.progress.InternetSpeedtestProgressVM
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * As a function value, the object can be passed directly wherever a BindingDI-to-view-model
 * factory is expected.
 */
object InternetSpeedtestProgressVmProvider : (BindingDI<*>) -> InternetSpeedtestProgressVM {

    override fun invoke(receiver: BindingDI<*>): InternetSpeedtestProgressVM {

        // Lookups run when invoke runs, and a type the container has no binding for throws before
        // construction.
        val speedtest = receiver.directDI.instance<InternetSpeedtest>()
        val uiStateManager = receiver.directDI.instance<AppUIStateManager>()
        val networkInfoOperator = receiver.directDI.instance<NetworkInfoViewOperator>()
        val speedtestServer = receiver.directDI.instance<App2AppSpeedtestServer>()
        val deviceStatisticsManager = receiver.directDI.instance<DeviceStatistics.Manager>()
        val topologyOperator = receiver.directDI.instance<NetworkTopology.Operator>()
        val deviceInfo = receiver.directDI.instance<AndroidDeviceInfo>()
        val discoveryManager = receiver.directDI.instance<DiscoveryManager>()
        val wifiScanner = receiver.directDI.instance<WifiSignalScanner>()
        val context = receiver.directDI.instance<Context>()
        val router = receiver.directDI.instance<ViewRouter>()

        // The resolved names are passed in the constructor's declared order, not in the order they
        // were fetched above; topology comes before device statistics here.
        return InternetSpeedtestProgressVM(receiver.di,
            speedtest,
            uiStateManager,
            networkInfoOperator,
            speedtestServer,
            topologyOperator,
            deviceStatisticsManager,
            deviceInfo,
            discoveryManager,
            wifiScanner,
            context,
            router,
        )
    }
}
