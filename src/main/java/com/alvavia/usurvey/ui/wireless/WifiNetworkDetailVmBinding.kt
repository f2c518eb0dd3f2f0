/*
 * Gives Kodein a factory for WifiNetworkDetailVM. invoke resolves eight dependencies synchronously
 * through the direct container view, in constructor order, and only then builds the view model.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Factory that Kodein calls to build a WifiNetworkDetailVM, resolving each dependency by its type.
 */
internal object WifiNetworkDetailVmBinding : (BindingDI<*>) -> WifiNetworkDetailVM {

    /**
     * Runs when Kodein resolves this binding. If any requested type is unbound, its instance call
     * throws and no view model is created.
     */
    override fun invoke(di: BindingDI<*>): WifiNetworkDetailVM {
        // The direct view returns each instance immediately, so every collaborator exists before
        // the constructor runs.
        val directDI = di.directDI
        // Order must follow the constructor.
        return WifiNetworkDetailVM(
            directDI.instance<WifiSurveyManager>(),
            directDI.instance<WifiNetworkSignalStatistics.Manager>(),
            directDI.instance<WifiSignalStatistics.Manager>(),
            directDI.instance<DeviceManager>(),
            directDI.instance<DiscoveryManager>(),
            directDI.instance<IRssiBeeper>(),
            directDI.instance<Analytics>(),
            directDI.instance<ViewRouter>()
        )
    }
}
