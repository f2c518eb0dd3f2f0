package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.lan.InfiniteLocalSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartOperator
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Unlike the two chart bindings, this takes a full BindingDI rather than a NoArgSimpleBindingDI,
 * so it must be registered with a binding style that supplies that receiver.
 */
internal object ObsaTixVMBinding : ((BindingDI<Any>) -> ObsaTixVM) {
    /**
     * Resolves twelve dependencies per call. The chart operator is requested through its
     * interface, and its own factory in turn pulls the markers, so one view model construction can
     * trigger that whole chain. Any unbound type among them fails at this point.
     */
    override fun invoke(di: BindingDI<Any>) = ObsaTixVM(
            connectionManager = di.instance<WifiConnection.Manager>(),
            uiManager = di.instance<AppUIStateManager>(),
            discoveryManager = di.instance<DiscoveryManager>(),
            deviceManager = di.instance<DeviceManager>(),
            router = di.instance<ViewRouter>(),
            infiniteLocalSpeedtest = di.instance<InfiniteLocalSpeedtest>(),
            obsaTixLatencyOperator = di.instance<ObsaTixLatencyOperator>(),
            deviceStatisticsManager = di.instance<DeviceStatistics.Manager>(),
            obsaTixChartOperator = di.instance<ObsaTixChartOperator>(),
            signalScanner = di.instance<WifiSignalScanner>(),
            app2AppSpeedtestServerManager = di.instance<App2AppSpeedtestServer>(),
            obsaTixPlacesManager = di.instance<ObsaTixPlacesManager>()
    )
}
