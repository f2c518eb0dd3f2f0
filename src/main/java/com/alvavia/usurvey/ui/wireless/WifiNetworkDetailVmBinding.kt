package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper

import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Factory that Kodein calls to build a WifiNetworkDetailVM, resolving each dependency through a
 * dedicated TypeReference subclass.
 */
internal object WifiNetworkDetailVmBinding : (BindingDI<*>) -> WifiNetworkDetailVM {

    /**
     * The casts from the superType token to a concrete TypeToken are unchecked; a Ref class with
     * the wrong type argument only fails at lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: BindingDI<*>): WifiNetworkDetailVM {
        // The cast fails with ClassCastException if the binding context is not DirectDIAware.
        val directDI = (di as DirectDIAware).directDI
        // Each Ref's superType captures its generic argument at runtime, so the token matches the
        // type the manager was bound under. Order must follow the constructor.
        return WifiNetworkDetailVM(
            directDI.Instance(typeToken(WifiNetworkDetailSurveyManagerRef().superType) as TypeToken<WifiSurveyManager>),
            directDI.Instance(typeToken(WifiNetworkDetailSignalStatisticsRef().superType) as TypeToken<WifiNetworkSignalStatistics.Manager>),
            directDI.Instance(typeToken(WifiNetworkDetailDeviceManagerRef().superType) as TypeToken<DeviceManager>),
            directDI.Instance(typeToken(WifiNetworkDetailDiscoveryRef().superType) as TypeToken<DiscoveryManager>),
            directDI.Instance(typeToken(WifiNetworkDetailBeeperRef().superType) as TypeToken<IRssiBeeper>),
            directDI.Instance(typeToken(WifiNetworkDetailAnalyticsRef().superType) as TypeToken<Analytics>),
            directDI.Instance(typeToken(WifiNetworkDetailRouterRef().superType) as TypeToken<ViewRouter>)
        )
    }
}
