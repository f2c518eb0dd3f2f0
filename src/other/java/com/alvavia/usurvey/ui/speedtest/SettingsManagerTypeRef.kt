/*
 * Captures SettingsManager as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.settings.SettingsManager
import org.kodein.type.TypeReference

class SettingsManagerTypeRef: TypeReference<SettingsManager>()
