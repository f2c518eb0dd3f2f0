/*
 * Declares abstract view-model contracts for a wizard: a container exposing its current step, and
 * the kinds of step it can show.
 */
package com.ui.wifiman.ui.wizard

import com.ui.arch.kodein.StatefulKodeinViewModel
import flow.StateFlow

class AppWizard {

    abstract class VM : StatefulKodeinViewModel() {
        abstract val currentStep: StateFlow<Step>
    }

    /**
     * Being sealed, a when over StepVM can be exhaustive across these four step kinds.
     */
    sealed class StepVM : AppWizardStep.VM() {
        abstract class BluetoothPermission : StepVM()
        abstract class LocationPermission : StepVM()
        abstract class NotificationPermission : StepVM()
        abstract class AppToAppSpeedtest : StepVM()
    }
}
