/*
 * Abstract view model for the floorplan save screen: a name text flow, a nullable id flow, a
 * suspending save by id that may return null, and name, save and cancel handlers.
 */
package com.ui.wifiman.ui.obsatix.floorplan.save

import com.ui.arch.kodein.StatefulKodeinViewModel
import floorplan.Floorplan
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes
import text.UiText

abstract class `FloorplanSave$VM` :
    StatefulKodeinViewModel() {
    /**
     * A getter with no backing field, so each read resolves the route from saved state again.
     */
    protected val interactor get() = Routes.FloorplanSave.resolve(savedState)

    abstract val state: StateFlow<UiText>

    abstract val floorplanId: StateFlow<Long?>

    abstract suspend fun save(id: Long): Floorplan?

    abstract fun setName(value: String)

    abstract fun onSave()

    abstract fun onCancel()
}
