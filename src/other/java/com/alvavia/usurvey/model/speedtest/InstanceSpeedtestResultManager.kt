/*
 * Captures SpeedtestResult.Manager as a Kodein token, the same type that
 * BindSpeedtestResultManager captures.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import org.kodein.type.TypeReference

class InstanceSpeedtestResultManager : TypeReference<SpeedtestResult.Manager>()
