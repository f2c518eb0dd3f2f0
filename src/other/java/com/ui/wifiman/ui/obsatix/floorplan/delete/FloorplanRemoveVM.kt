/*
 * Abstract view model for the floorplan removal screen: a message text flow and a remove action,
 * with an interactor resolved from saved state on each read.
 */
package com.ui.wifiman.ui.obsatix.floorplan.delete

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes
import text.UiText

abstract class `FloorplanRemove$VM` :
    StatefulKodeinViewModel() {
    protected val interactor get() = Routes.FloorplanRemove.resolve(savedState)

    abstract val state: StateFlow<UiText>

    abstract fun onRemove()
}
