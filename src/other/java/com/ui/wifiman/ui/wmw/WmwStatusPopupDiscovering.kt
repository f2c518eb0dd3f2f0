/*
 * Declares a view model contract with two resource-backed text flows, an events stream typed by
 * the nested sealed State, and a primary action.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uimodel.UiText

internal abstract class WmwStatusPopupDiscovering {
  abstract class VM : StatefulKodeinViewModel() {
    sealed class State {

    }

    abstract fun firstText(): StateFlow<UiText.ResourceValue>

    abstract fun secondText(): StateFlow<UiText.ResourceValue>

    abstract fun events(): iz.f_2<State>

    abstract fun onPrimaryAction()
  }
}
