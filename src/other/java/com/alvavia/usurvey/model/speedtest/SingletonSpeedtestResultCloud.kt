/*
 * Captures the top-level SpeedtestResultCloud, not the nested SpeedtestResult.Cloud, as a token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultCloud
import org.kodein.type.TypeReference

class SingletonSpeedtestResultCloud : TypeReference<SpeedtestResultCloud>()
