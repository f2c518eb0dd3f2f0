/*
 * Captures SpeedtestContestDao as a Kodein type token via the superclass argument.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDao
import org.kodein.type.TypeReference

class BindSpeedtestContestDao : TypeReference<SpeedtestContestDao>()
