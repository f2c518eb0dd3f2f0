/*
 * Both the toolbar close and the secondary button finish the screen's activity through the
 * activity controller. Create account runs a callback passed in by whoever builds this view model.
 */
package sso.mfa.accesslost

import ui.sso.mfa.ActivityController

class LostAccountAccessViewModelImpl(
    private val activityController: ActivityController,
    private val onCreateAccountClicked: () -> Unit,
) : LostAccountAccessViewModel() {

    override suspend fun onPrimaryAction() {
        activityController.onEvent(ActivityController.Action.Navigation.Finish)
    }

    override suspend fun onSecondaryAction() {
        activityController.onEvent(ActivityController.Action.Navigation.Finish)
    }

    override suspend fun onCreateAccount() {
        onCreateAccountClicked()
    }

}
