/*
 * Captures the top-level SpeedtestResultManager, not the nested SpeedtestResult.Manager, as a
 * Kodein token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultManager
import org.kodein.type.TypeReference

class SingletonSpeedtestResultManager : TypeReference<SpeedtestResultManager>()
