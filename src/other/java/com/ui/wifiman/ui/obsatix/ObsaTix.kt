/*
 * Declares the view model contract that exposes a flow of one Place and a call to select a place.
 */
package com.ui.wifiman.ui.obsatix

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

object ObsaTix {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val places: StateFlow<Place>

        abstract fun selectPlace(place: Place)
    }
}
