/*
 * Gives the add-place view model fixed data: six room labels, from "Living Room 0" to "Living Room
 * 5", and a save flag that stays true. Every input callback is a no-op, so neither flow ever
 * changes.
 */
package com.ui.wifiman.ui.obsatix

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import uitext.UiText

class ObsaTixPlaceAddPreviewVM internal constructor() : ObsaTixPlaceAdd.VM() {
    private val roomList = MutableStateFlow(
        listOf(
            UiText.Plain("Living Room 0"),
            UiText.Plain("Living Room 1"),
            UiText.Plain("Living Room 2"),
            UiText.Plain("Living Room 3"),
            UiText.Plain("Living Room 4"),
            UiText.Plain("Living Room 5"),
        )
    )
    /**
     * The narrower List<UiText.Plain> type is allowed because List is covariant.
     */
    override val rooms: MutableStateFlow<List<UiText.Plain>>
        get() = roomList
    private val saveFlow = MutableStateFlow(true)
    override val saveEnabled: MutableStateFlow<Boolean>
        get() = saveFlow

    /**
     * Reading di throws IllegalStateException, so this view model cannot resolve dependencies.
     */
    override val di: DI
        get() = throw IllegalStateException()

    override fun onNameChanged(name: String) {}

    override fun onRoomChanged(name: String) {}

    override fun savePlace() {}
}
