/*
 * Builds the Kodein dependency module for the UI layer. It pulls in each feature module's bindings
 * and adds view-model bindings for the splash screen, app theme and app localization. Override is
 * disabled both for the module and for every import, so Kodein raises an error when two modules
 * bind the same type instead of letting one silently replace the other.
 */
package com.alvavia.usurvey.ui

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.base.activity.localized.AppLocalizationModelImpl
import com.alvavia.usurvey.ui.arch.base.activity.themed.AppThemeModelImpl
import com.alvavia.usurvey.ui.arch.locale.AppLocalizationModel
import com.alvavia.usurvey.ui.arch.locale.LocaleManager
import com.alvavia.usurvey.ui.arch.permission.uiPermissionModule
import com.alvavia.usurvey.ui.arch.routing.uiRoutingModule
import com.alvavia.usurvey.ui.arch.sync.uiSyncModule
import com.alvavia.usurvey.ui.arch.theme.AppThemeModel
import com.alvavia.usurvey.ui.arch.window.uiWindowModule
import com.alvavia.usurvey.ui.dashboard.uiDashbboardModule
import com.alvavia.usurvey.ui.device.uiDeviceModule
import com.alvavia.usurvey.ui.dev.uiDevModule
import com.alvavia.usurvey.ui.discovery.uiDiscoveryModule
import com.alvavia.usurvey.ui.settings.uiSettingsModule
import com.alvavia.usurvey.ui.speedtest.uiSpeedtestModule
import com.alvavia.usurvey.ui.splash.Splash
import com.alvavia.usurvey.ui.splash.SplashVM
import com.alvavia.usurvey.ui.view.uiViewModule
import com.alvavia.usurvey.ui.wireless.uiWirelessModule
import com.alvavia.usurvey.ui.wizard.uiWizardModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

/**
 * The name "ui" identifies this module to Kodein. Imports are listed one per feature; adding a
 * feature module means adding another import here with the same no-override flag.
 */
val uiModule = DI.Module(name = "ui", allowSilentOverride = false) {
    import(uiRoutingModule, allowOverride = false)
    import(uiDiscoveryModule, allowOverride = false)
    import(uiSpeedtestModule, allowOverride = false)
    import(uiSettingsModule, allowOverride = false)
    import(uiSyncModule, allowOverride = false)
    import(uiWindowModule, allowOverride = false)
    import(uiDeviceModule, allowOverride = false)
    import(uiPermissionModule, allowOverride = false)
    import(uiViewModule, allowOverride = false)
    import(uiDashbboardModule, allowOverride = false)
    import(uiWirelessModule, allowOverride = false)
    import(uiWizardModule, allowOverride = false)
    import(uiDevModule, allowOverride = false)

    bind<Splash.VM>() with viewModel {
        // SplashVM is Java, so its arguments go by position: session manager, then wizard manager.
        SplashVM(
            instance(),
            instance()
        )
    }

    bind<AppThemeModel>() with viewModel {
        // Requests for AppThemeModel get this implementation, and its single constructor argument
        // is resolved from the container by type.
        AppThemeModelImpl(instance())
    }

    bind<AppLocalizationModel>() with viewModel {
        // The model wraps the manager returned by LocaleManager.getInstance, whose argument is
        // resolved from the container by type, rather than a LocaleManager built here.
        AppLocalizationModelImpl(
            LocaleManager.getInstance(instance())
        )
    }
}
