/*
 * Declares a view model contract with title, detail and primary action label flows, plus the
 * primary action callback.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupUnavailable {
  abstract class VM : StatefulKodeinViewModel() {
    /**
     * All three texts are narrowed to UiText.ResourceValue, so implementations must supply
     * resource-based text rather than literal strings.
     */
    abstract fun getTitle(): StateFlow<UiText.ResourceValue>

    abstract fun primaryAction(): StateFlow<UiText.ResourceValue>

    abstract fun detail(): StateFlow<UiText.ResourceValue>

    abstract fun onPrimaryAction()
  }
}
