/*
 * Supplies a fixed AppPreferencesState for previews. Each setting is a flow with a constant
 * starting value, and every event handler has an empty body. The di getter throws, so any path
 * that reaches dependency injection fails with IllegalStateException.
 */
package com.ui.wifiman.ui.settings.preferences

import app.display.Units
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.kodein.di.DI

class StubAppPreferencesState : AppPreferencesState() {
    override val analyticsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val crashReportingEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val notificationsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val units: MutableStateFlow<Units> = MutableStateFlow(Units.METRIC)
    override val keepScreenOn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val darkModeEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val developerOptionsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposed as a read-only StateFlow but backed by a MutableStateFlow, and it stays false
     * because the add and remove handlers are empty.
     */
    override val teleportQuickActionAdded: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Throws on every read, so the stub is only usable where di is never accessed.
     */
    override val di: DI
        get() = throw IllegalStateException()

    /**
     * The handlers below leave every flow unchanged, so interactions in a preview produce no state
     * change through them.
     */
    override fun onCrashReportingToggle(value: Boolean) {}

    override fun onLicensesClick() {}

    override fun onUnitsClick() {}

    override fun onTeleportQuickActionAdd() {}

    override fun onTeleportQuickActionRemove() {}

    override fun onQuickSettingsAvailabilityChanged(quickSettingsAvailable: Boolean) {}

    override fun onAnalyticsToggle(value: Boolean) {}
}
