/*
 * Contract for the unit screen: the current unit system as a StateFlow, changed through
 * setUnitSystem.
 */
package com.ui.wifiman.ui.settings.preferences

import app.display.Units
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

abstract class UnitSystemConfigViewModel : BaseViewModel() {
    abstract val unitSystemState: StateFlow<Units>

    abstract fun setUnitSystem(system: Units)
}
