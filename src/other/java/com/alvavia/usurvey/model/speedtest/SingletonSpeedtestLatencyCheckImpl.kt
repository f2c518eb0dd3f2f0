/*
 * Captures SpeedtestLatencyCheckImpl, the type that SpeedtestLatencyCheckImplFactory builds, as a
 * Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.latency.SpeedtestLatencyCheckImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestLatencyCheckImpl : TypeReference<SpeedtestLatencyCheckImpl>()
