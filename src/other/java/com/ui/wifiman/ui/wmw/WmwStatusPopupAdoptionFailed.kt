/*
 * Declares a view model contract with title and message text flows and a single primary action,
 * with no secondary action.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupAdoptionFailed {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun getTitle(): StateFlow<UiText>

    abstract fun message(): StateFlow<UiText>

    abstract fun onPrimaryAction()
  }
}
