/*
 * Registers the app-to-app speedtest discovery popup's two view models and its UI manager with
 * Kodein, resolving each constructor argument by type via instance().
 */
package com.alvavia.usurvey.ui.speedtest.a2a

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val uiSpeedtestA2AModule = DI.Module(
    name = "ui.speedtest.a2a"
) {
    bind<App2AppSpeedtestDiscoveryPopup.ManagerVM>() with viewModel {
        App2AppSpeedtestDiscoveryPopupManagerVM(
            instance()
        )
    }

    bind<App2AppSpeedtestDiscoveryPopup.VM>() with viewModel {
        App2AppSpeedtestDiscoveryPopupVM(
            instance(),
            instance(),
            instance()
        )
    }

    // singleton creates the implementation on first request and reuses it for every later lookup
    // in this container.
    bind<App2AppSpeedtestDiscoveryUIManager>() with singleton { App2AppSpeedtestDiscoveryUIManagerImpl(instance()) }
}
