/*
 * Captures SpeedtestStatsCache as a Kodein type token through its superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import org.kodein.type.TypeReference

class BindSpeedtestStatsCache : TypeReference<SpeedtestStatsCache>()
