/*
 * Captures SpeedtestActionTimeDividerImpl rather than SpeedtestActionTimeDivider as a Kodein type
 * token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDividerImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestActionTimeDividerImpl : TypeReference<SpeedtestActionTimeDividerImpl>()
