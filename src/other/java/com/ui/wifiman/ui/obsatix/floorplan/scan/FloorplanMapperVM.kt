/*
 * Abstract view model for the floorplan scan screen. It exposes a Floorplan and separate read-only
 * flows for layers, floorplan text, floors, signal, map, scan state and a scanning flag. It also
 * declares controls to start, stop, pause, resume and reset.
 */
package com.ui.wifiman.ui.obsatix.floorplan.scan

import com.ui.arch.kodein.StatefulKodeinViewModel
import floorplan.Floorplan
import floorplanscan.ScanState
import floorplanscan.SignalState
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes
import signalmap.FloorState
import signalmap.LayerState
import signalmap.MapState
import text.UiText

abstract class `FloorplanMapper$VM` :
    StatefulKodeinViewModel() {
    /**
     * This getter has no backing field, so every read resolves the FloorplanMapper route from
     * saved state again.
     */
    protected val interactor get() = Routes.FloorplanMapper.resolve(savedState)

    abstract val planner: Floorplan

    abstract val layerState: StateFlow<LayerState>

    abstract val floorplanState: StateFlow<UiText>

    abstract val floorState: StateFlow<FloorState>

    abstract val signalState: StateFlow<SignalState>

    abstract val mapState: StateFlow<MapState>

    abstract val scanState: StateFlow<ScanState>

    abstract val isScanning: StateFlow<Boolean>

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onReset()
}
