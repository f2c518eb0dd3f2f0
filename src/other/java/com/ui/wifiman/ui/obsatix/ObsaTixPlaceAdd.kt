/*
 * Declares the view model contract for adding a place: the screen reports name and room edits,
 * reads room labels and a save-enabled flag, and then calls savePlace.
 */
package com.ui.wifiman.ui.obsatix

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import uitext.UiText

object ObsaTixPlaceAdd {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val rooms: StateFlow<List<UiText>>
        abstract val saveEnabled: StateFlow<Boolean>

        abstract fun onNameChanged(name: String)

        abstract fun onRoomChanged(name: String)

        abstract fun savePlace()
    }
}
