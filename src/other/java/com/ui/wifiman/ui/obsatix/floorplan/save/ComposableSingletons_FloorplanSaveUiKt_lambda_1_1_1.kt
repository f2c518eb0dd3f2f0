/*
 * Fixed view model for previewing the floorplan save screen; it shows a literal name, and every
 * handler does nothing.
 */
package com.ui.wifiman.ui.obsatix.floorplan.save

import floorplan.Floorplan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.kodein.di.DI
import text.UiText

// Preview view model; it is never backed by a DI container.
class ComposableSingletons_FloorplanSaveUiKt_lambda_1_1_1 :
    `FloorplanSave$VM`() {
    /**
     * Any read of di throws IllegalStateException, so the preview must never ask for a dependency.
     */
    override val di: DI
        get() = throw IllegalStateException()

    override val state = MutableStateFlow(UiText.Literal("Scan 25"))

    /**
     * The id flow always stays null and save always returns null, so no saved floorplan ever
     * appears.
     */
    override val floorplanId: StateFlow<Long?> = MutableStateFlow(null)

    override suspend fun save(id: Long): Floorplan? = null

    override fun setName(value: String) {}

    override fun onSave() {}

    override fun onCancel() {}
}
