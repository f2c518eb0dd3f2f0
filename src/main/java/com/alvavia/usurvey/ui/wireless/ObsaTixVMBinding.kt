/*
 * Builds an ObsaTixVM by pulling each of its collaborators out of the Kodein binding context, so
 * the view model never looks up its own dependencies. The single object below is the whole file.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.speedtest.lan.InfiniteLocalSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * As an object implementing the function type, it can be handed straight to any API that expects a
 * (BindingDI<Any>) -> ObsaTixVM. Each invoke constructs a new ObsaTixVM. The arguments are named,
 * so their order here need not follow the constructor's.
 */
internal object ObsaTixVMBinding : ((BindingDI<Any>) -> ObsaTixVM) {
    /**
     * Resolves eight dependencies per call. Any unbound type among them fails at this point.
     */
    override fun invoke(di: BindingDI<Any>) = ObsaTixVM(
            connectionManager = di.instance<WifiConnection.Manager>(),
            uiManager = di.instance<AppUIStateManager>(),
            discoveryManager = di.instance<DiscoveryManager>(),
            deviceManager = di.instance<DeviceManager>(),
            router = di.instance<ViewRouter>(),
            infiniteLocalSpeedtest = di.instance<InfiniteLocalSpeedtest>(),
            obsaTixLatencyOperator = di.instance<ObsaTixLatencyOperator>(),
            // deviceStatisticsManager, obsaTixChartOperator, signalScanner and app2AppSpeedtestServerManager
            // belong to another version's screen (not in the build)
            obsaTixPlacesManager = di.instance<ObsaTixPlacesManager>()
    )
}
