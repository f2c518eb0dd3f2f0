/*
 * Registers the wizard's view models and manager in a Kodein module. The operator bindings look up
 * the single manager and cast it, so step view models reach that manager's instance.
 */
package com.alvavia.usurvey.ui.wizard

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.wizard.AppWizard
import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStep
import com.alvavia.usurvey.ui.app.wizard.permission.AppWizardLocationStep
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.weakReference

val uiWizardModule = DI.Module("ui.wizard") {
    bind<AppWizard.VM>() with viewModel { AppWizardVM(instance(), instance()) }

    // The weak reference keeps one manager only while something holds it, and a later lookup after
    // collection builds a new one.
    bind<AppWizardManager>() with singleton(ref = weakReference) { AppWizardManagerImpl(instance(), instance()) }
    // The shared wizard manager also serves as the step operators
    bind<AppWizardManager.PermissionStepOperator>() with provider {
        val manager: AppWizardManager by di.instance()
        // The cast throws unless the bound manager implements this interface.
        manager as AppWizardManager.PermissionStepOperator
    }

    bind<AppWizardLocationStep.VM>() with viewModel { AppWizardLocationStepVM(instance(), instance()) }

    bind<AppWizardManager.SpeedtestLocalOperator>() with provider {
        val manager: AppWizardManager by di.instance()
        manager as AppWizardManager.SpeedtestLocalOperator
    }
    bind<AppWizardApp2AppSpeedtestStep.VM>() with viewModel { AppWizardApp2AppSpeedtestStepVM(instance()) }
}
