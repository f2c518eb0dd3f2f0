/*
 * Defines the contract that each wizard step view model fulfils: observable title, message,
 * optional permission state and button labels, plus a handler for each of the two buttons.
 */
package com.ui.wifiman.ui.wizard

import com.ui.arch.kodein.StatefulKodeinViewModel
import flow.StateFlow
import model.PermissionState
import model.UiText

class AppWizardStep {

    abstract class VM : StatefulKodeinViewModel() {
        abstract val title: StateFlow<UiText>
        abstract val message: StateFlow<UiText>
        /**
         * Nullable, so a step may expose no permission state at all.
         */
        abstract val permissionState: StateFlow<PermissionState?>

        abstract val primaryButtonText: StateFlow<UiText>
        abstract val secondaryButtonText: StateFlow<UiText>

        abstract fun onPrimaryClick()
        abstract fun onSecondaryClick()
    }
}
