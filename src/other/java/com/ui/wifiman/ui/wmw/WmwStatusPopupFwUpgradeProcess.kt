/*
 * Declares a view model contract with message and non-null progress flows and no action callbacks.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupFwUpgradeProcess {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun message(): StateFlow<UiText>

    abstract fun progress(): StateFlow<Float>
  }
}
