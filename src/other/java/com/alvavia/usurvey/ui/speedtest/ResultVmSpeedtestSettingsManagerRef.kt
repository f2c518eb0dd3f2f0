/*
 * Captures the SpeedtestSettings.Manager type at runtime through a subclassed Kodein TypeReference
 * subclass.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings

import org.kodein.type.TypeReference

class ResultVmSpeedtestSettingsManagerRef : TypeReference<SpeedtestSettings.Manager>()
