/*
 * Declares the three suspend handlers the layout starts from its toolbar and buttons.
 */
package sso.mfa.accesslost

import ui.base.BaseViewModel

abstract class LostAccountAccessViewModel : BaseViewModel() {

    abstract suspend fun onPrimaryAction()

    abstract suspend fun onSecondaryAction()

    abstract suspend fun onCreateAccount()

}
