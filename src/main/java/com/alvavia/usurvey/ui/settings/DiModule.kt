/*
 * Registers the settings screens' view models with Kodein, so AppSettings.VM and
 * LegalAndSupport.VM resolve to concrete classes built from bindings in the enclosing container.
 */
package com.alvavia.usurvey.ui.settings

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.settings.AppSettings
import com.alvavia.usurvey.ui.app.support.LegalAndSupport
import com.alvavia.usurvey.ui.arch.locale.LocaleManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val uiSettingsModule = DI.Module("ui.settings") {

    bind<AppSettings.VM>() with viewModel {
        // The locale manager is not injected directly but obtained from LocaleManager.getInstance
        // with a resolved argument.
        AppSettingsVM(
            settingsManager = instance(),
            localeManager = LocaleManager.getInstance(instance()),
            themeManager = instance(),
            viewRouter = instance()
        )
    }

    bind<LegalAndSupport.VM>() with viewModel {
        // Positional instance() calls resolve by each parameter's type.
        LegalAndSupportVM(instance(), instance(), instance())
    }
}
