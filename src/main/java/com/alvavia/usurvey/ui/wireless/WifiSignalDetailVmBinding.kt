package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper

import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Factory that Kodein calls to build a WifiSignalDetailVM from ten container lookups, each keyed
 * by the type captured in a Ref class.
 */
internal object WifiSignalDetailVmBinding : (BindingDI<*>) -> WifiSignalDetailVM {

    /**
     * The TypeToken casts are unchecked; a mismatch between a Ref's type argument and the cast
     * target surfaces only when resolving.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: BindingDI<*>): WifiSignalDetailVM {
        // The cast fails with ClassCastException if the binding context is not DirectDIAware.
        val directDI = (di as DirectDIAware).directDI
        // Argument order must match the WifiSignalDetailVM constructor. Discovery comes last here,
        // unlike in the network detail binding.
        return WifiSignalDetailVM(
            directDI.Instance(typeToken(WifiSignalDetailSurveyManagerRef().superType) as TypeToken<WifiSurveyManager>),
            directDI.Instance(typeToken(WifiSignalDetailSignalStatisticsRef().superType) as TypeToken<WifiSignalStatistics.Manager>),
            directDI.Instance(typeToken(WifiSignalDetailDeviceManagerRef().superType) as TypeToken<DeviceManager>),
            directDI.Instance(typeToken(WifiSignalDetailSettingsRef().superType) as TypeToken<SettingsManager>),
            directDI.Instance(typeToken(WifiSignalDetailDeviceStatisticsRef().superType) as TypeToken<DeviceStatistics.Manager>),
            directDI.Instance(typeToken(WifiSignalDetailNetworkConnectionRef().superType) as TypeToken<NetworkConnectionManager>),
            directDI.Instance(typeToken(WifiSignalDetailBeeperRef().superType) as TypeToken<IRssiBeeper>),
            directDI.Instance(typeToken(WifiSignalDetailAnalyticsRef().superType) as TypeToken<Analytics>),
            directDI.Instance(typeToken(WifiSignalDetailRouterRef().superType) as TypeToken<ViewRouter>),
            directDI.Instance(typeToken(WifiSignalDetailDiscoveryRef().superType) as TypeToken<DiscoveryManager>)
        )
    }
}
