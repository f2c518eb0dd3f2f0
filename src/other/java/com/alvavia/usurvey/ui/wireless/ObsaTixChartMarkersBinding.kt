package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartMarkersImpl
import org.kodein.di.bindings.NoArgSimpleBindingDI
import org.kodein.di.instance

/**
 * Kodein factory that builds ObsaTixChartMarkersImpl from four dependencies. Resolution
 * happens inside invoke, so every one of them must already be bound in the container when this
 * binding is resolved.
 */
internal object ObsaTixChartMarkersBinding : ((NoArgSimpleBindingDI<Any>) -> ObsaTixChartMarkersImpl) {
    /**
     * Each lookup is by type alone, so a missing or duplicate binding for any of these four types
     * fails here, not at startup.
     */
    override fun invoke(ndi: NoArgSimpleBindingDI<Any>) = ObsaTixChartMarkersImpl(
            wifiConnectionManager = ndi.instance<WifiConnection.Manager>(),
            discoveryManager = ndi.instance<DiscoveryManager>(),
            deviceManager = ndi.instance<DeviceManager>(),
            placesManager = ndi.instance<ObsaTixPlacesManager>()
    )
}
