/*
 * Captures SpeedtestResultRecorderImpl as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorderImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestResultRecorderImpl : TypeReference<SpeedtestResultRecorderImpl>()
