/*
 * Abstract view model contract in which subclasses publish the popup's FwUpgradeState through one
 * StateFlow and decide what cancelling does.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

class WmwStatusPopupFwUpgrade {
    abstract class VM : StatefulKodeinViewModel() {
        /**
         * The current state of the popup.
         */
        abstract val state: StateFlow<FwUpgradeState>

        abstract fun onCancel()
    }
}
