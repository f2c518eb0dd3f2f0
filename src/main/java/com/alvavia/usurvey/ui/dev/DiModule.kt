package com.alvavia.usurvey.ui.dev

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.ui.app.dev.DevSettings
import org.kodein.di.DI
import org.kodein.di.bind

/**
 * Binds the developer settings view model, wired to the global DevConfiguration manager instead of
 * an injected instance.
 */
internal val uiDevModule = DI.Module("ui.dev") {
    bind<DevSettings.VM>() with viewModel {
        // DevSettingsVM is Java, so its argument goes by position: the settings manager.
        DevSettingsVM(
            DevConfiguration.MANAGER
        )
    }
}
