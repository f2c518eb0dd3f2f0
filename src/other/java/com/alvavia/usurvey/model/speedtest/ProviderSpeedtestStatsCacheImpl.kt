/*
 * Captures the SpeedtestStatsCacheImpl class rather than SpeedtestStatsCache as a Kodein type
 * token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCacheImpl
import org.kodein.type.TypeReference

class ProviderSpeedtestStatsCacheImpl : TypeReference<SpeedtestStatsCacheImpl>()
