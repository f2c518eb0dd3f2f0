/*
 * Declares the floorplan tab view model contract. The screen observes a nullable floorplan state
 * and suspends on loadFloorplan until it gets a result. It reports floor, marker, selection and
 * back-press events through the other calls.
 */
package com.ui.wifiman.ui.obsatix

import com.ui.arch.kodein.StatefulKodeinViewModel
import floorplan.FloorplanResult
import kotlinx.coroutines.flow.StateFlow

object ObsaTixTabFloorplan {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val floorplan: StateFlow<FloorplanState?>
        abstract suspend fun loadFloorplan(id: Long): FloorplanResult

        abstract fun clearSelection()

        abstract fun selectFloor(floorId: Long)

        abstract fun deleteFloor(floorId: Long)

        abstract fun onMarkerMoved(marker: FloorplanState.Loaded.Marker)

        abstract fun selectMarker(markerId: Long)

        abstract fun onBackPressed()
    }
}
