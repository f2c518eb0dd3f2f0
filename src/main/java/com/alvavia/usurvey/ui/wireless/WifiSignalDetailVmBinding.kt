/*
 * Gives Kodein a factory for WifiSignalDetailVM. invoke resolves every dependency through the
 * direct container view and passes them to the constructor in order, so the view model starts with
 * all its collaborators in place.
 */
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

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Factory that Kodein calls to build a WifiSignalDetailVM from ten container lookups, each keyed
 * by its type.
 */
internal object WifiSignalDetailVmBinding : (BindingDI<*>) -> WifiSignalDetailVM {

    /**
     * Runs when Kodein resolves this binding. A missing binding for any of the ten types makes its
     * instance call throw before construction starts.
     */
    override fun invoke(di: BindingDI<*>): WifiSignalDetailVM {
        val directDI = di.directDI
        // Arguments are positional and must match the constructor; here DiscoveryManager comes
        // last, unlike in the network-detail factory.
        return WifiSignalDetailVM(
            directDI.instance<WifiSurveyManager>(),
            directDI.instance<WifiSignalStatistics.Manager>(),
            directDI.instance<DeviceManager>(),
            directDI.instance<SettingsManager>(),
            directDI.instance<DeviceStatistics.Manager>(),
            directDI.instance<NetworkConnectionManager>(),
            directDI.instance<IRssiBeeper>(),
            directDI.instance<Analytics>(),
            directDI.instance<ViewRouter>(),
            directDI.instance<DiscoveryManager>()
        )
    }
}
