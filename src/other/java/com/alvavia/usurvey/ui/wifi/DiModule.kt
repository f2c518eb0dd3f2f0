/*
 * Defines the Wi-Fi UI dependency module, which binds the link analyzer VM contract to a
 * WifiLinkAnalyzerVM.
 */
package com.alvavia.usurvey.ui.wifi

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiLinkAnalyzer
import com.alvavia.usurvey.ui.wifi.linkanalyzer.WifiLinkAnalyzerVM
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance

val uiWifiModule = Kodein.Module(name = "ui.wifi") {

    bind<WifiLinkAnalyzer.VM>() with viewModel {
        // Both constructor arguments are resolved by type from the container, so bindings for them
        // must be available when this is resolved.
        WifiLinkAnalyzerVM(
                instance(),
                instance()
        )
    }
}
