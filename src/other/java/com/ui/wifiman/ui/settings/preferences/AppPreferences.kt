/*
 * Declares the app preferences view model contract. It exposes flows for the current preference
 * and three on/off flags, plus a reset call, setters for notifications and auto-scan, and
 * preference selection.
 */
package com.ui.wifiman.ui.settings.preferences

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import prefs.AppPreference

object AppPreferences {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val preferences: StateFlow<AppPreference>
        abstract val notificationsEnabled: StateFlow<Boolean>
        abstract val autoScanEnabled: StateFlow<Boolean>
        abstract val historyEnabled: StateFlow<Boolean>

        abstract fun resetPreferences()
        abstract fun setNotificationsEnabled(enabled: Boolean)
        abstract fun setAutoScanEnabled(enabled: Boolean)
        abstract fun selectPreference(preference: AppPreference)
    }
}
