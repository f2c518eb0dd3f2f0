/*
 * Captures SpeedtestResultRecorder as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import org.kodein.type.TypeReference

class BindSpeedtestResultRecorder : TypeReference<SpeedtestResultRecorder>()
