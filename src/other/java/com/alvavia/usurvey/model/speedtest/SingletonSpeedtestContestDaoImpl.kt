/*
 * Captures SpeedtestContestDaoImpl rather than SpeedtestContestDao as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDaoImpl
import org.kodein.type.TypeReference

class SingletonSpeedtestContestDaoImpl : TypeReference<SpeedtestContestDaoImpl>()
