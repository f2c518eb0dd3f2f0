/*
 * Declares a view model contract whose single flow carries a FwUpgradeState, plus a primary
 * action.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WmwStatusPopupFwUpgrade {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun upgradeState(): StateFlow<FwUpgradeState>

    abstract fun onPrimaryAction()
  }
}
