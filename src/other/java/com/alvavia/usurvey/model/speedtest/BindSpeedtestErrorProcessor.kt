/*
 * Captures SpeedtestErrorProcessor as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import org.kodein.type.TypeReference

class BindSpeedtestErrorProcessor : TypeReference<SpeedtestErrorProcessor>()
