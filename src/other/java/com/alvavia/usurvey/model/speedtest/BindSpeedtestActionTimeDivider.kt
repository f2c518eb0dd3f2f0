/*
 * Captures SpeedtestActionTimeDivider as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDivider
import org.kodein.type.TypeReference

class BindSpeedtestActionTimeDivider : TypeReference<SpeedtestActionTimeDivider>()
