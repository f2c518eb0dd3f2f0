/*
 * Declares a view model contract with title, message and non-null progress flows, and no action
 * callbacks.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupConnection {
  abstract class VM : StatefulKodeinViewModel() {
    abstract fun getTitle(): StateFlow<UiText>

    abstract fun message(): StateFlow<UiText>

    abstract fun progress(): StateFlow<Float>
  }
}
