/*
 * Captures SpeedtestErrorProcessorImpl as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessorImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestErrorProcessorImpl : TypeReference<SpeedtestErrorProcessorImpl>()
