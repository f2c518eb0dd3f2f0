/*
 * Captures SpeedtestResultReporter as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import org.kodein.type.TypeReference

class BindSpeedtestResultReporter : TypeReference<SpeedtestResultReporter>()
