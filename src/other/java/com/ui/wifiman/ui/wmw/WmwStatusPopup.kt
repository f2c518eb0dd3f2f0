/*
 * Declares a view model contract: a popupState flow to render, plus primary and secondary action
 * callbacks.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WmwStatusPopup {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun popupState(): StateFlow<WmwStatusPopupState>

    abstract fun onSecondaryAction()

    abstract fun onPrimaryAction()
  }
}
