/*
 * Captures the nested SpeedtestSettings.Manager type as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import org.kodein.type.TypeReference

class BindSpeedtestSettingsManager : TypeReference<SpeedtestSettings.Manager>()
