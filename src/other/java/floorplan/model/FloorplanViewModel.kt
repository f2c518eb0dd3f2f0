/*
 * Abstract floorplan view model that subclasses complete with resume, pause and record
 * observation.
 */
package floorplan.model

import Hi.N_2

import navigation.Routes

import ui.BaseViewModel

abstract class FloorplanViewModel : BaseViewModel() {
    /**
     * Recomputed from arguments on every read; nothing is cached.
     */
    protected val params: FloorplanParams
        get() = Routes.Floorplan.params(arguments())

    abstract fun onResume()
    abstract fun onPause()

    abstract fun observeRecords(): N_2<FloorplanRecord>
}
