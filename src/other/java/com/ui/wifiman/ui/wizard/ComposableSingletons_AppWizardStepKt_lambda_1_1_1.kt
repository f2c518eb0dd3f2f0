/*
 * Supplies a fixed step view model whose flows hold constant texts and an active permission state
 * for the default group, while both click handlers do nothing.
 */
package com.ui.wifiman.ui.wizard

import flow.MutableStateFlow
import model.PermissionState
import model.UiText
import org.kodein.di.DI
import permission.PermissionGroup
import permission.activeState

internal class ComposableSingletons_AppWizardStepKt_lambda_1_1_1 : AppWizardStep.VM() {
    override val title = MutableStateFlow(UiText.Plain("Request Permissions"))
    override val message = MutableStateFlow(UiText.Plain("Request Permissions"))
    /**
     * Typed as the narrower Active state rather than the base property's nullable PermissionState.
     */
    override val permissionState: MutableStateFlow<PermissionState.Active> = MutableStateFlow(
        activeState(PermissionGroup.Default)
    )
    override val primaryButtonText = MutableStateFlow(UiText.Plain("Request Permissions"))
    override val secondaryButtonText = MutableStateFlow(UiText.Plain("Later"))

    override fun provideDi(): DI {
        TODO("Not yet implemented")
    }

    override fun onPrimaryClick() {
    }

    override fun onSecondaryClick() {
    }

}
