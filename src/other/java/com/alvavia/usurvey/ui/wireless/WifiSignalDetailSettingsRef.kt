/*
 * Subclassing TypeReference captures SettingsManager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.settings.SettingsManager

import org.kodein.type.TypeReference

class WifiSignalDetailSettingsRef : TypeReference<SettingsManager>()
