/*
 * Declares a view model contract with title, version, progress and visibility flows, plus primary
 * and secondary actions.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupConnected {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun title(): StateFlow<UiText>

    abstract fun version(): StateFlow<UiText>

    /**
     * Nullable, so an implementation may emit null instead of a progress value.
     */
    abstract fun progress(): StateFlow<Float?>

    abstract fun visible(): StateFlow<Boolean>

    abstract fun onSecondaryAction()

    abstract fun onPrimaryAction()
  }
}
