/*
 * Captures SpeedtestLatencyCheck as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.latency.SpeedtestLatencyCheck
import org.kodein.type.TypeReference

class BindSpeedtestLatencyCheck : TypeReference<SpeedtestLatencyCheck>()
