package com.ui.wifiman.ui.obsatix.floorplan.delete

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import resources.R
import text.UiText

// Preview view model; it is never backed by a DI container.
class ComposableSingletons_FloorplanRemoveUiKt_lambda_1_1_1 :
    `FloorplanRemove$VM`() {
    /**
     * Any access throws IllegalStateException, so this instance only works where nothing reads di.
     */
    override val di: DI
        get() = throw IllegalStateException()

    /**
     * Fixed to the resource message; nothing ever emits a new value.
     */
    override val state = MutableStateFlow(UiText.Resource(R.string.floorplan_remove_message))

    override fun onRemove() {}
}
