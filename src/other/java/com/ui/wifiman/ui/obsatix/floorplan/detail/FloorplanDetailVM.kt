/*
 * Abstract view model for the floorplan detail screen: subclasses publish a FloorplanDetailState
 * flow and handle refresh and back, and the interactor getter resolves the FloorplanDetail route
 * from saved state on every access.
 */
package com.ui.wifiman.ui.obsatix.floorplan.detail

import com.ui.arch.kodein.StatefulKodeinViewModel
import floorplandetail.FloorplanDetailState
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes

abstract class `FloorplanDetail$VM` :
    StatefulKodeinViewModel() {
    protected val interactor get() = Routes.FloorplanDetail.resolve(savedState)

    abstract val state: StateFlow<FloorplanDetailState>

    abstract fun onRefresh()

    abstract fun onBack()
}
