/*
 * Captures the nested SpeedtestResult.Manager type as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import org.kodein.type.TypeReference

class BindSpeedtestResultManager : TypeReference<SpeedtestResult.Manager>()
