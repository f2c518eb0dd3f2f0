/*
 * Captures the top-level SpeedtestSettingsManager, not the nested SpeedtestSettings.Manager, as a
 * Kodein token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettingsManager
import org.kodein.type.TypeReference

class SingletonSpeedtestSettingsManager : TypeReference<SpeedtestSettingsManager>()
